// Stand-in for Minecraft's class_3417 (SoundEvents).
package net.minecraft;

public class class_3417 {
    public static final String field_14709 = "entity.player.levelup";
}
