// Stand-in for Minecraft's class_1810 (PickaxeItem).
package net.minecraft;

public class class_1810 extends class_1766 {
    public class_1810(float speed) {
        super(speed, "stone", "ore");
    }
}
