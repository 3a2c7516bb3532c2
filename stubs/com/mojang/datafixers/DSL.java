// Stand-in of DataFixerUpper (plain, only what FOUtil and the other stand-ins call).
package com.mojang.datafixers;

public interface DSL {
    interface TypeReference {
        String typeName();
    }
}
