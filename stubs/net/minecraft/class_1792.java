// Stand-in for Minecraft's class_1792 (Item).
package net.minecraft;

import java.util.List;

public class class_1792 {
    public void appendTooltip(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }
}
