/*
 * Runs at the end of onGameJoin on class_634 and reports the client's mod hashes to the server
 * once per join. It writes ClientAC.HASHES as an int count followed by one modified-UTF-8 string
 * per hash, the same layout ServerAC.onPluginMessage reads back, and sends the bytes on
 * ClientAC.ANTICHEAT_CHANNEL.
 */
package tk.fenvivel.anticheat.fabric.mixin;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2678;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tk.fenvivel.anticheat.fabric.ClientAC;

@Mixin(class_634.class)
public class ClientLoginNetworkHandlerMixin {

    @Inject(at = @At("TAIL"), method = "onGameJoin")
    private void sendPacked(class_2678 packet, CallbackInfo ci) {
        ByteArrayDataOutput data = ByteStreams.newDataOutput();
        // The count goes first so the reader knows how many strings follow; an empty set sends
        // only the zero.
        data.writeInt(ClientAC.HASHES.size());
        for (String hash : ClientAC.HASHES)
            data.writeUTF(hash);
        ClientPlayNetworking.send(
                ClientAC.ANTICHEAT_CHANNEL,
                PacketByteBufs.copy(Unpooled.wrappedBuffer(data.toByteArray())));
    }
}
