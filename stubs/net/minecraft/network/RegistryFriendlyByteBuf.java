// Stand-in for Minecraft (stubs/, not the game's code): a network buffer, written then read in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int readerIndex;

    /** Two bytes of length, then the UTF-8 bytes. */
    public void writeUtf(String value) {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        bytes.write(data.length >> 8);
        bytes.write(data.length);
        bytes.writeBytes(data);
    }

    public String readUtf() {
        byte[] data = bytes.toByteArray();
        int length = (data[readerIndex] & 0xFF) << 8 | data[readerIndex + 1] & 0xFF;
        String value = new String(data, readerIndex + 2, length, StandardCharsets.UTF_8);
        readerIndex += 2 + length;
        return value;
    }
}
