// Stand-in of Minecraft (plain, only what FOUtil calls).
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {};
}
