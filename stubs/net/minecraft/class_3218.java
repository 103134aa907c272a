// Stand-in for Minecraft's class_3218 (ServerWorld): reports each sound played.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }

    /**
     * Prints, where Minecraft sends it to nearby players.
     */
    public void method_8396(Object player, class_2338 pos, String sound, String category, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + pos);
    }
}
