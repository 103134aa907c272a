// The start: the game's part. A player on a server world mines blocks with a tool, then reads its tooltip.
package example;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;

public class Example {
    public static void main(String[] args) {
        float speed = 8.0F; // a diamond tool's own
        class_1766 tool = switch (args[0]) {
            case "pickaxe" -> new class_1810(speed);
            case "axe" -> new class_1743(speed);
            case "shovel" -> new class_1821(speed);
            default -> throw new IllegalArgumentException(args[0]);
        };
        class_1799 stack = new class_1799(tool);
        class_1937 world = new class_3218();
        class_2338 pos = new class_2338(0, 64, 0);
        for (int i = 1; i < args.length; i++) {
            String[] block = args[i].split("\\*"); // id*count
            for (int n = block.length > 1 ? Integer.parseInt(block[1]) : 1; n > 0; n--) {
                tool.postMine(stack, world, new class_2680(new class_2248(block[0])), pos, new class_1309(pos));
            }
        }
        List<class_2561> tooltip = new ArrayList<>();
        tool.appendTooltip(stack, world, tooltip, null);
        for (class_2561 line : tooltip) System.out.println(line.string());
        for (int i = 1; i < args.length; i++) {
            String id = args[i].split("\\*")[0];
            System.out.println("mining speed on " + id + ": " + tool.getMiningSpeedMultiplier(stack, new class_2680(new class_2248(id))));
        }
    }
}
