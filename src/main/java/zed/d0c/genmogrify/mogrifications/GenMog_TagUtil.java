/*
 * Merges fromTag into toTag in place, key by key: a key missing in toTag receives
 * fromValue.m_6426_() and same-m_7060_ compounds merge recursively. Other values of equal m_7060_
 * are replaced, while a differing m_7060_ leaves the toTag value untouched.
 */
package zed.d0c.genmogrify.mogrifications;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class GenMog_TagUtil {
    public static void copyTagData(CompoundTag fromTag, CompoundTag toTag) {
        fromTag.m_128431_().forEach(key -> {
            Tag fromValue = fromTag.m_128423_(key);
            if (fromValue == null) return;
            Tag toValue = toTag.m_128441_(key) ? toTag.m_128423_(key) : null;

            if (toValue == null) {
                toTag.m_128365_(key, fromValue.m_6426_());
                return;
            }
            if (fromValue.m_7060_() != toValue.m_7060_() ) return;

            if (fromValue instanceof CompoundTag) {
                copyTagData((CompoundTag)fromValue, (CompoundTag)toValue);
                return;
            }
            toTag.m_128365_(key, fromValue.m_6426_());
        });
    }
}
