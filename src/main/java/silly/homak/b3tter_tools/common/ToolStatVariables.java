package silly.homak.b3tter_tools.common;

/**
 * The LEVEL_UP values are per-level steps, not totals. The next level needs (level + 1) * step,
 * counted from zero. A pickaxe at level 2 needs 45 ores, and 540 ores take it from 0 to 8.
 */
public interface ToolStatVariables {
    // Pickaxe leveling variables
    int PICK_ORES_LEVEL_UP = 15;
    int PICK_MAX_LEVEL = 8;

    // Axe leveling variables
    int AXE_WOOD_LEVEL_UP = 15;  // Define logs and wood blocks required to level up
    int AXE_MAX_LEVEL = 8;

    // Shovel leveling variables
    int SHOVEL_DIRT_LEVEL_UP = 10; // Define dirt blocks required to level up
    int SHOVEL_MAX_LEVEL = 8;      // Max level for shovel
}
