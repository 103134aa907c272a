/*
 * Drives the mod's tool Mixins through the stubbed game classes: mine() calls postMine repeatedly
 * and counts the level-up sounds that the stub server world prints, tooltip() joins the appended
 * tooltip lines into one string, and speed() reads the mining speed multiplier. Each test starts
 * from a fresh stack.
 */
package silly.homak.b3tter_tools;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

// Runs through the mod's Mixins as the loader stand-in applies them (the agent in surefire's argLine).
class B3tterToolsTest {
    static final class_1937 SERVER = new class_3218();

    // mines a block count times; gives the number of level-up sounds played
    static int mine(class_1799 stack, class_1937 world, String id, int count) {
        PrintStream out = System.out;
        ByteArrayOutputStream sounds = new ByteArrayOutputStream();
        // The stub server world prints every sound it plays, so capturing stdout collects those
        // sounds until the old stream is put back.
        System.setOut(new PrintStream(sounds));
        class_2338 pos = new class_2338(0, 64, 0);
        for (int i = 0; i < count; i++) {
            ((class_1766) stack.method_7909()).postMine(stack, world, new class_2680(new class_2248(id)), pos, new class_1309(pos));
        }
        System.setOut(out);
        // The limit -1 keeps trailing empty pieces, so n occurrences always yield n+1 pieces.
        return sounds.toString().split("entity.player.levelup", -1).length - 1;
    }

    static String tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        stack.method_7909().appendTooltip(stack, SERVER, lines, null);
        return lines.stream().map(class_2561::string).toList().toString();
    }

    static float speed(class_1799 stack, String id) {
        return ((class_1766) stack.method_7909()).getMiningSpeedMultiplier(stack, new class_2680(new class_2248(id)));
    }

    @Test
    void toolsLevelUpByMining() {
        class_1799 pickaxe = new class_1799(new class_1810(8));
        // Fourteen iron ores, the stone and the client-world gold bring no level, so the server
        // gold ore on the next line is the fifteenth counted ore.
        assertEquals(0, mine(pickaxe, SERVER, "iron_ore", 14) + mine(pickaxe, SERVER, "stone", 5) + mine(pickaxe, new class_1937(true), "gold_ore", 5));
        assertEquals(1, mine(pickaxe, SERVER, "gold_ore", 1));
        // Level 2 takes 30 more ores: 29 stay silent and the 30th sounds.
        assertEquals(0, mine(pickaxe, SERVER, "iron_ore", 29));
        assertEquals(1, mine(pickaxe, SERVER, "iron_ore", 1));
        class_1799 axe = new class_1799(new class_1743(8));
        assertEquals(1, mine(axe, SERVER, "oak_log", 8) + mine(axe, SERVER, "oak_wood", 7));
        class_1799 shovel = new class_1799(new class_1821(8));
        // 360 dirt yield eight level-ups, which is the cap, so 90 more yield none.
        assertEquals(8, mine(shovel, SERVER, "dirt", 360));
        assertEquals(0, mine(shovel, SERVER, "dirt", 90));
        assertTrue(tooltip(shovel).contains("Level: §f8§7/§f8, §aReached Max Level"));
    }

    @Test
    void levelScalesMiningSpeed() {
        class_1799 pickaxe = new class_1799(new class_1810(8));
        assertEquals(8, speed(pickaxe, "iron_ore"));
        mine(pickaxe, SERVER, "iron_ore", 1);
        // One mine at level 0 gives 5.6, which is 0.7 of the base 8; after 45 ores (15 + 30) the
        // tool is at level 2 and gives 9.6, which is 1.2 of the base.
        assertEquals(5.6, speed(pickaxe, "iron_ore"), 1e-5);
        mine(pickaxe, SERVER, "iron_ore", 44);
        assertEquals(9.6, speed(pickaxe, "stone"), 1e-5);
        assertEquals(1, speed(pickaxe, "dirt"));
    }

    @Test
    void tooltipShowsLevelAndProgress() {
        class_1799 pickaxe = new class_1799(new class_1810(8));
        assertTrue(tooltip(pickaxe).contains("§ePickaxe Level: §f0§7/§f8, §7Progress: §f0§7/§f15 §7ores"));
        assertTrue(tooltip(new class_1799(new class_1821(8))).contains("§f0§7/§f10 §7dirt"));
        mine(pickaxe, SERVER, "iron_ore", 17);
        // Of the 17 ores, 15 went to level 1, which leaves progress 2 of 30.
        assertTrue(tooltip(pickaxe).contains("Level: §f1§7/§f8, §7Progress: §f2§7/§f30 §7ores"));
    }
}
