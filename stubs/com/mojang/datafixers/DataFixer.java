// Stand-in of DataFixerUpper (plain, only what FOUtil calls).
package com.mojang.datafixers;

import com.mojang.serialization.Dynamic;

public interface DataFixer {
    /** Upgrades data of the given type from one data version to a newer one. */
    <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion);
}
