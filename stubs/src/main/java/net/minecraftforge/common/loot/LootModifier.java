// Stand-in for Forge's LootModifier: applies doApply when every condition passes; its codec reads
// the "conditions" list, and the stand-in knows no condition type, so any entry is refused.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditionsIn) {
        this.conditions = conditionsIn;
    }

    protected static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return instance.group(RecordCodecBuilder.of(LootModifier::decodeConditions));
    }

    /**
     * A missing or non-array "conditions" entry throws here, where Forge's codec reads the field
     * through fieldOf and reports failure as a DataResult.
     */
    private static LootItemCondition[] decodeConditions(JsonObject json) {
        if (!(json.get("conditions") instanceof JsonArray conditions)) {
            throw new IllegalArgumentException("No conditions list in " + json);
        }
        if (!conditions.isEmpty()) {
            throw new IllegalArgumentException("Unknown loot condition type: " + conditions.get(0));
        }
        return new LootItemCondition[0];
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return generatedLoot;
            }
        }
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
