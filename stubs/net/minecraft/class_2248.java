// Stand-in for Minecraft's class_2248 (Block).
package net.minecraft;

public class class_2248 {
    private final String id;

    public class_2248(String id) {
        this.id = id;
    }

    public String method_9539() {
        return "block.minecraft." + id;
    }
}
