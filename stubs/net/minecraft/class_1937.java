// Stand-in for Minecraft's class_1937 (World).
package net.minecraft;

public class class_1937 {
    public final boolean field_9236;

    public class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    public void method_8396(Object player, class_2338 pos, String sound, String category, float volume, float pitch) {
    }
}
