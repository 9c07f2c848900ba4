// Stand-in for Minecraft's FriendlyByteBuf: over a Netty ByteBuf, the byte operations the mod uses plus VarInt, UTF and enum codecs.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/**
 * Unlike Minecraft's FriendlyByteBuf, which extends ByteBuf, this stub wraps one and offers only
 * the operations listed here.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeByte(int value) { source.writeByte(value); return this; }

    public FriendlyByteBuf writeBoolean(boolean value) { source.writeBoolean(value); return this; }

    public FriendlyByteBuf writeDouble(double value) { source.writeDouble(value); return this; }

    public byte readByte() { return source.readByte(); }

    public short readUnsignedByte() { return source.readUnsignedByte(); }

    public boolean readBoolean() { return source.readBoolean(); }

    public double readDouble() { return source.readDouble(); }

    public int readableBytes() { return source.readableBytes(); }

    public FriendlyByteBuf m_130130_(int value) { // writeVarInt: 7 bits a byte, low bits first, high bit = more
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() { // readVarInt
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalArgumentException("VarInt too big");
    }

    public FriendlyByteBuf m_130072_(String text, int maxLength) { // writeUtf: VarInt byte length, then UTF-8
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130136_(int maxLength) { // readUtf
        int byteLength = m_130242_();
        if (byteLength < 0 || byteLength > maxLength * 3) {
            throw new IllegalArgumentException("The received encoded string buffer length is invalid: " + byteLength);
        }
        if (byteLength > source.readableBytes()) {
            throw new IllegalArgumentException("The received encoded string is longer than the buffer: " + byteLength);
        }
        byte[] bytes = new byte[byteLength];
        source.readBytes(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("The received string is too long (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); } // writeEnum (by ordinal)

    public <T extends Enum<T>> T m_130066_(Class<T> type) { // readEnum
        int ordinal = m_130242_();
        T[] constants = type.getEnumConstants();
        // This range check is the stub's own; Minecraft's readEnum indexes the constants directly,
        // so a bad ordinal throws ArrayIndexOutOfBoundsException there.
        if (ordinal < 0 || ordinal >= constants.length) {
            throw new IllegalArgumentException("Invalid " + type.getSimpleName() + " ordinal: " + ordinal);
        }
        return constants[ordinal];
    }
}
