// Stand-in for Minecraft's class_1743 (AxeItem).
package net.minecraft;

public class class_1743 extends class_1766 {
    public class_1743(float speed) {
        super(speed, "log", "wood");
    }
}
