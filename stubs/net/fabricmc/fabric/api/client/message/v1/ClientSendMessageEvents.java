// Stand-in of Fabric API's outgoing message events (plain, only what FOUtil and the stand-in client call).
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    /** Each listener gets the command (without its slash) as the one before it returned it. */
    public static final Event<ModifyCommand> MODIFY_COMMAND = new Event<>(listeners -> command -> {
        for (ModifyCommand listener : listeners) {
            command = listener.modifyCommand(command);
        }
        return command;
    });

    private ClientSendMessageEvents() {}

    public interface ModifyCommand {
        String modifyCommand(String command);
    }
}
