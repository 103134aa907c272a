// Stand-in for Minecraft's class_2248 (Block).
package net.minecraft;

public record class_2248(String id) {
    public String method_9539() {
        return "block.minecraft." + id;
    }
}
