// Stand-in for Minecraft's class_1309 (LivingEntity).
package net.minecraft;

public record class_1309(class_2338 pos) {
    public class_2338 method_24515() {
        return pos;
    }

    public String method_5634() {
        return "players";
    }
}
