/*
 * Appends leveling lines to a tool's tooltip after appendTooltip finishes, reading the counters
 * that ToolMixin stores on the stack. The injected method picks the tool kind by the item's class
 * and passes the matching keys, label, block word and thresholds to addTooltip. Items of any other
 * class get no extra lines, and nothing is written to the stack here.
 */
package silly.homak.b3tter_tools.mixin;

import java.util.List;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import silly.homak.b3tter_tools.common.ToolStatVariables;

@Mixin(class_1792.class)
public abstract class ItemTooltipMixin {

    /**
     * These key strings must match ToolMixin's exactly, since that mixin writes the data read
     * here.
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

    @Inject(method = "appendTooltip", at = @At("TAIL"))
    private void injectToolLevelingTooltips(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context, CallbackInfo ci) {
        // This may be null; addTooltip checks for that and shows zero progress.
        class_2487 nbt = stack.method_7969();

        // The first matching class wins, and each branch pairs one tool's keys with its thresholds
        // from ToolStatVariables.
        if (stack.method_7909() instanceof class_1810) {
            addTooltip(nbt, tooltip, PICK_PROGRESSION_KEY, PICK_LEVEL_KEY, PICK_MINED_ORE_KEY, "Pickaxe", "ores", ToolStatVariables.PICK_ORES_LEVEL_UP, ToolStatVariables.PICK_MAX_LEVEL);
        } else if (stack.method_7909() instanceof class_1743) {
            addTooltip(nbt, tooltip, AXE_PROGRESSION_KEY, AXE_LEVEL_KEY, AXE_MINED_WOOD_KEY, "Axe", "wood", ToolStatVariables.AXE_WOOD_LEVEL_UP, ToolStatVariables.AXE_MAX_LEVEL);
        } else if (stack.method_7909() instanceof class_1821) {
            addTooltip(nbt, tooltip, SHOVEL_PROGRESSION_KEY, SHOVEL_LEVEL_KEY, SHOVEL_MINED_DIRT_KEY, "Shovel", "dirt", ToolStatVariables.SHOVEL_DIRT_LEVEL_UP, ToolStatVariables.SHOVEL_MAX_LEVEL);
        }
    }

    /**
     * The defaults cover stacks without the progression compound, so a fresh pickaxe shows level
     * 0/8 and progress 0/15 ores.
     */
    private void addTooltip(class_2487 nbt, List<class_2561> tooltip, String progressionKey, String levelKey, String minedKey, String toolName, String blockName, int levelUp, int maxLevel) {
        int level = 0;
        int mined = 0;
        int required = levelUp;

        if (nbt != null && nbt.method_10545(progressionKey)) {
            class_2487 data = nbt.method_10562(progressionKey);
            level = data.method_10550(levelKey);
            mined = data.method_10550(minedKey);
            // The threshold grows with the level because mined resets on each level-up: level 2
            // with levelUp 15 needs (2+1)*15 = 45 blocks.
            required = (level + 1) * levelUp;
        }

        tooltip.add(class_2561.method_43470("§e" + toolName + " Level: §f" + level + "§7/§f" + maxLevel));
        // At maxLevel the progress line gives way to the max-level message, matching ToolMixin,
        // which stops counting there.
        if (level < maxLevel) {
            tooltip.add(class_2561.method_43470("§7Progress: §f" + mined + "§7/§f" + required + " §7" + blockName));
        } else {
            tooltip.add(class_2561.method_43470("§aReached Max Level"));
        }
        tooltip.add(class_2561.method_43473());
    }
}
