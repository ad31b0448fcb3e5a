package com.wellevel.equalizer;

import O6.j_2;
import O6.u_2;

import P6.l_2;

import U6.c_2;
import U6.e_2;
import U6.i_2;

import app.equalizer.AutoApplyConfig;
import app.equalizer.CustomPreset;

import functions.q_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Marks each preset as auto-applied when some config's deviceId equals the preset's id.
 */
@e_2(c = "com.wellevel.equalizer.CustomPresetRepository$customPresetWithAutoApply$1", f = "CustomPresetRepository.kt", l = {}, m = "invokeSuspend")
public final class CustomPresetWithAutoApply extends i_2
        implements q_2<List<? extends CustomPreset>, List<? extends AutoApplyConfig>, S6.e_2<? super List<? extends CustomPreset>>, Object> {
    public List presets;
    public List autoApplyEntries;

    @Override
    public final Object h(Object obj, Object obj2, c_2 frame) {
        List list = (List) obj;
        List list2 = (List) obj2;
        // A fresh instance per call keeps the two lists of one emission apart from those of any
        // other.
        CustomPresetWithAutoApply lambda = new CustomPresetWithAutoApply(3, frame);
        lambda.presets = list;
        lambda.autoApplyEntries = list2;
        return lambda.o(u_2.a);
    }

    @Override
    public final Object o(Object obj) {
        T6.a_2 suspended = T6.a_2.COROUTINE_SUSPENDED;
        j_2.b(obj);
        Iterable iterable = presets;
        Iterable<AutoApplyConfig> iterable2 = autoApplyEntries;
        ArrayList arrayList = new ArrayList(l_2.x(iterable));
        // Presets are modified in place and returned in input order, one entry each. With an empty
        // config list every flag ends false. The cost is presets × configs comparisons.
        for (Object preset : iterable) {
            Iterator it = iterable2.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((AutoApplyConfig) next).deviceId == ((CustomPreset) preset).getId()) {
                        obj = next;
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            ((CustomPreset) preset).setAutoApply(obj != null);
            arrayList.add(preset);
        }
        return arrayList;
    }

    public CustomPresetWithAutoApply(int i, S6.e_2 continuation) {
        super(i, continuation);
    }
}
