/*
 * A global loot modifier that swaps each generated loot stack that has a mogrification for its
 * result, using the data for the dimension the loot is generated in. The codec decodes only the
 * common loot-modifier conditions and passes them to the constructor, and codec() hands that same
 * codec back.
 */
package zed.d0c.genmogrify.loot_modifier;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

import zed.d0c.genmogrify.mogrifications.GenMogData;

/** Replaces mogrified items in generated loot, such as entity
 * death loot tables. */
public class GM_Loot_Modifier extends LootModifier
{
        /**
         * The memoizing supplier builds the codec once, on the first get, and returns that
         * instance afterwards.
         */
        public static final Supplier<Codec<GM_Loot_Modifier>> CODEC = Suppliers.memoize(() ->
                RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, GM_Loot_Modifier::new)));

        public GM_Loot_Modifier(LootItemCondition[] conditionsIn)
        {
                super(conditionsIn);
        }

        @Override
        protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
        {
                ServerLevel serverLevel = context.m_78952_();
                // Stacks are replaced in place in the same list, which is then returned; a stack
                // with no mogrification is kept as the same object.
                generatedLoot.replaceAll(itemStack -> GenMogData.getInstance(serverLevel).hasMogrification(itemStack) ? GenMogData.getInstance(serverLevel).getMogResultItemStack(itemStack) : itemStack);
                return generatedLoot;
        }

        @Override
        public @NotNull Codec<? extends IGlobalLootModifier> codec()
        {
                return CODEC.get();
        }
}
