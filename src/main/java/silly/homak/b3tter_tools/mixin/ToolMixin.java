/*
 * Counts qualifying blocks mined with each tool kind on the item stack and turns the stored level
 * into a mining speed multiplier. After postMine, toolLevelUp checks the tool class and the broken
 * block's key, and handleLevelUp raises the count, bumps the level once the threshold is met and
 * plays a sound. The result of getMiningSpeedMultiplier is then scaled by applySpeedBoost from
 * that stored level. Both paths use the same progression compound and keys that ItemTooltipMixin
 * reads.
 */
package silly.homak.b3tter_tools.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1766;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import silly.homak.b3tter_tools.common.ToolStatVariables;

@Mixin(class_1766.class)
public abstract class ToolMixin {

    /**
     * Renaming any key leaves counts already stored on existing stacks under the old name unread.
     */
    @Unique
    private static final String AXE_PROGRESSION_KEY = "AxeToolProgression";
    @Unique
    private static final String PICK_PROGRESSION_KEY = "PickToolProgression";
    @Unique
    private static final String SHOVEL_PROGRESSION_KEY = "ShovelToolProgression";
    @Unique
    private static final String PICK_LEVEL_KEY = "PickLevel";
    @Unique
    private static final String AXE_LEVEL_KEY = "AxeLevel";
    @Unique
    private static final String SHOVEL_LEVEL_KEY = "ShovelLevel";
    @Unique
    private static final String PICK_MINED_ORE_KEY = "MinedOreBlocks";
    @Unique
    private static final String AXE_MINED_WOOD_KEY = "MinedWoodBlocks";
    @Unique
    private static final String SHOVEL_MINED_DIRT_KEY = "MinedDirtBlocks";
    /**
     * These fragments are matched as substrings of the block's key, so any key containing them
     * counts, not only exact names.
     */
    @Unique
    private static final String ORE_BLOCK_KEY = "ore";
    @Unique
    private static final String WOOD_BLOCK_KEY = "wood";
    @Unique
    private static final String LOG_BLOCK_KEY = "log";
    @Unique
    private static final String DIRT_BLOCK_KEY = "dirt";

    @Inject(method = "postMine", at = @At("TAIL"))
    private void toolLevelUp(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner, CallbackInfoReturnable<Boolean> cir) {
        // Nothing is counted or written when world.field_9236 is true.
        if (world.field_9236) return;

        String blockKey = state.method_26204().method_9539();
        // Unlike the tooltip's read, this compound is used without a null check, because
        // handleLevelUp writes into it.
        class_2487 nbt = stack.method_7948();

        if (stack.method_7909() instanceof class_1810 && blockKey.contains(ORE_BLOCK_KEY)) {
            handleLevelUp(nbt, PICK_PROGRESSION_KEY, PICK_LEVEL_KEY, PICK_MINED_ORE_KEY, ToolStatVariables.PICK_ORES_LEVEL_UP, ToolStatVariables.PICK_MAX_LEVEL, world, miner);
        } else if (stack.method_7909() instanceof class_1743 && (blockKey.contains(LOG_BLOCK_KEY) || blockKey.contains(WOOD_BLOCK_KEY))) {
            handleLevelUp(nbt, AXE_PROGRESSION_KEY, AXE_LEVEL_KEY, AXE_MINED_WOOD_KEY, ToolStatVariables.AXE_WOOD_LEVEL_UP, ToolStatVariables.AXE_MAX_LEVEL, world, miner);
        } else if (stack.method_7909() instanceof class_1821 && blockKey.contains(DIRT_BLOCK_KEY)) {
            handleLevelUp(nbt, SHOVEL_PROGRESSION_KEY, SHOVEL_LEVEL_KEY, SHOVEL_MINED_DIRT_KEY, ToolStatVariables.SHOVEL_DIRT_LEVEL_UP, ToolStatVariables.SHOVEL_MAX_LEVEL, world, miner);
        }
    }

    @Inject(method = "getMiningSpeedMultiplier", at = @At("RETURN"), cancellable = true)
    private void modifyMiningSpeedBasedOnLevel(class_1799 stack, class_2680 state, CallbackInfoReturnable<Float> cir) {
        if (!stack.method_7985()) {
            return;
        }

        class_2487 nbt = stack.method_7969();
        // At RETURN this is the speed the original method computed, which applySpeedBoost then
        // replaces with a scaled value.
        float originalSpeed = cir.getReturnValue();

        // Skip if the original speed is too low
        if (originalSpeed <= 1.0f) return;

        // A tool that has never mined a qualifying block has no progression compound and keeps its
        // base speed.
        if (stack.method_7909() instanceof class_1810 && nbt.method_10545(PICK_PROGRESSION_KEY)) {
            applySpeedBoost(nbt.method_10562(PICK_PROGRESSION_KEY), PICK_LEVEL_KEY, cir);
        } else if (stack.method_7909() instanceof class_1743 && nbt.method_10545(AXE_PROGRESSION_KEY)) {
            applySpeedBoost(nbt.method_10562(AXE_PROGRESSION_KEY), AXE_LEVEL_KEY, cir);
        } else if (stack.method_7909() instanceof class_1821 && nbt.method_10545(SHOVEL_PROGRESSION_KEY)) {
            applySpeedBoost(nbt.method_10562(SHOVEL_PROGRESSION_KEY), SHOVEL_LEVEL_KEY, cir);
        }
    }

    /**
     * At or above maxLevel it does nothing, so the count freezes and the compound is not
     * rewritten.
     */
    private void handleLevelUp(class_2487 nbt, String progressionKey, String levelKey, String minedKey, int levelUp, int maxLevel, class_1937 world, class_1309 miner) {
        class_2487 data = nbt.method_10562(progressionKey);
        int currentLevel = data.method_10550(levelKey);

        if (currentLevel < maxLevel) {
            int mined = data.method_10550(minedKey) + 1;
            data.method_10569(minedKey, mined);

            // Example: a level 1 shovel with levelUp 10 needs 20; the 20th dirt block sets level 2
            // and resets mined to 0, so level 3 needs 30.
            if (mined >= (currentLevel + 1) * levelUp) {
                data.method_10569(levelKey, currentLevel + 1);
                data.method_10569(minedKey, 0);

                // Play level-up sound for the player who leveled up
                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_8396(null, miner.method_24515(),
                            class_3417.field_14709, miner.method_5634(), 1.0F, 1.0F);
                }
            }
            // Putting data back under progressionKey stores the updated counts in the stack's
            // compound.
            nbt.method_10566(progressionKey, data);
        }
    }

    private void applySpeedBoost(class_2487 data, String levelKey, CallbackInfoReturnable<Float> cir) {
        int level = data.method_10550(levelKey);
        // The multiplier is 0.7 at level 0 and rises by 0.25 per level to 2.7 at level 8; a base
        // speed of 8.0 at level 2 becomes 8.0 * 1.2 = 9.6.
        float boostMultiplier = 0.7f + (level * 0.25f);

        // Apply boost to the original speed
        cir.setReturnValue(cir.getReturnValue() * boostMultiplier);
    }
}
