// Stand-in for Minecraft's class_1821 (ShovelItem).
package net.minecraft;

public class class_1821 extends class_1766 {
    public class_1821(float speed) {
        super(speed, "dirt");
    }
}
