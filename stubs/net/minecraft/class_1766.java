// Stand-in for Minecraft's class_1766 (MiningToolItem): its speed on blocks whose id holds one of its words.
package net.minecraft;

public class class_1766 extends class_1792 {
    private final float speed;
    private final String[] blocks;

    public class_1766(float speed, String... blocks) {
        this.speed = speed;
        this.blocks = blocks;
    }

    /**
     * Does nothing. Minecraft damages the tool.
     */
    public boolean postMine(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return true;
    }

    public float getMiningSpeedMultiplier(class_1799 stack, class_2680 state) {
        for (String block : blocks) {
            // Matches by id text. Minecraft uses block tags.
            if (state.method_26204().method_9539().contains(block)) return speed;
        }
        return 1.0F;
    }
}
