// Stand-in for the game's Packet: something the client sends to the server.
package net.minecraft;

public interface class_2596 {
}
