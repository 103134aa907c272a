// Stand-in for Minecraft's class_1836 (TooltipContext).
package net.minecraft;

public interface class_1836 {
}
