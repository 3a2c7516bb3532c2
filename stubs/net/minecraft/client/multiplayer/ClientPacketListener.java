// Stand-in of Minecraft's connection (plain): prints what would go to the server.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

public class ClientPacketListener {
    /** The command without its slash; Fabric API's MODIFY_COMMAND listeners see it first. */
    public void sendCommand(String command) {
        System.out.println("sent command: " + ClientSendMessageEvents.MODIFY_COMMAND.invoker().modifyCommand(command));
    }

    public void sendChat(String message) {
        System.out.println("sent chat: " + message);
    }
}
