/*
 * Carries a map of configuration values from the server to the client. UAConfig.validateSnapshot
 * checks the map whenever a message is built, whether from the server spec or from decoded bytes.
 * On the wire the message is an entry count, followed for each key in sorted order by the key, a
 * one-byte type tag and the value. decode mirrors this, and handle passes the result to the client
 * cache on the main thread.
 */
package net.mivitec.uniqueaccessories.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server-authored configuration snapshot sent to the client. */
public record ConfigSyncS2C(Map<String, Object> values) {
	/**
	 * This limit is checked only in decode. A count above 2048 or below zero fails before any
	 * entry is read.
	 */
	private static final int MAX_ENTRIES = 2048;
	private static final int MAX_KEY_LENGTH = 128;

	public ConfigSyncS2C {
		values = UAConfig.validateSnapshot(values);
	}

	public static ConfigSyncS2C fromServerSpec(UAConfig.Common config) {
		return new ConfigSyncS2C(config.snapshot());
	}

	public static void encode(ConfigSyncS2C message, FriendlyByteBuf buffer) {
		buffer.m_130130_(message.values.size());
		// Iterating through a TreeMap fixes the entry order, so equal snapshots encode to
		// identical bytes. For example, {b=true, a=3} writes 2, then a with tag 1 and 3, then b
		// with tag 2 and true.
		for (Map.Entry<String, Object> entry : new TreeMap<>(message.values).entrySet()) {
			buffer.m_130072_(entry.getKey(), MAX_KEY_LENGTH);
			Object value = entry.getValue();
			if (value instanceof Double decimal) {
				buffer.writeByte(0);
				buffer.writeDouble(decimal);
			} else if (value instanceof Integer integer) {
				buffer.writeByte(1);
				buffer.m_130130_(integer);
			} else if (value instanceof Boolean bool) {
				buffer.writeByte(2);
				buffer.writeBoolean(bool);
			} else {
				throw new IllegalArgumentException("Unsupported configuration value");
			}
		}
	}

	public static ConfigSyncS2C decode(FriendlyByteBuf buffer) {
		int size = buffer.m_130242_();
		if (size < 0 || size > MAX_ENTRIES) {
			throw new IllegalArgumentException("Invalid configuration size: " + size);
		}
		Map<String, Object> values = new LinkedHashMap<>();
		for (int i = 0; i < size; i++) {
			String key = buffer.m_130136_(MAX_KEY_LENGTH);
			Object value = switch (buffer.readUnsignedByte()) {
				case 0 -> buffer.readDouble();
				case 1 -> buffer.m_130242_();
				case 2 -> buffer.readBoolean();
				default -> throw new IllegalArgumentException("Invalid configuration type");
			};
			// Boxed values are never null, so a non-null result from putIfAbsent means the key has
			// already appeared. The whole packet is then rejected.
			if (values.putIfAbsent(key, value) != null) {
				throw new IllegalArgumentException("Duplicate configuration key: " + key);
			}
		}
		return new ConfigSyncS2C(values);
	}

	public static void handle(ConfigSyncS2C message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// apply runs later on the main thread, but the packet is marked handled right away.
		context.enqueueWork(() -> UAClientConfigCache.apply(message));
		context.setPacketHandled(true);
	}
}
