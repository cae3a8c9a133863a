/*
 * Loads employee definitions from data files under employees and indexes them by npcId for
 * getForId. Each reload starts a fresh mutable map in beginReload. validateItem validates and adds
 * each entry, and onReload freezes the map into an ImmutableMap.
 */
package io.github.tordavel.securecontainprofit.data;

import com.google.common.collect.ImmutableMap;

import dev.shadowsoffire.placebo.reload.DynamicRegistry;

import io.github.tordavel.securecontainprofit.SCP;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class EmployeeDefinitionRegistry extends DynamicRegistry<EmployeeDefinition> {

    public static final EmployeeDefinitionRegistry INSTANCE = new EmployeeDefinitionRegistry();
    /**
     * Keyed by npcId, not by resource key.
     */
    private Map<String, EmployeeDefinition> employeesByType = new HashMap<>();

    public EmployeeDefinitionRegistry() {
        super(SCP.LOGGER, "employees", true, false);
    }

    @Override
    protected void registerBuiltinCodecs() {
        this.registerDefaultCodec(SCP.loc("employees"), EmployeeDefinition.CODEC);
    }

    @Override
    protected void beginReload(ReloadType type) {
        super.beginReload(type);
        this.employeesByType = new HashMap<>();
    }

    @Override
    protected void onReload(ReloadType type) {
        super.onReload(type);
        this.employeesByType = ImmutableMap.copyOf(this.employeesByType);
    }

    @Override
    protected void validateItem(ResourceLocation key, EmployeeDefinition employeeDefinition) {
        employeeDefinition.validate(key);
        // npcId must be unique across files: a second definition with the same id aborts loading
        // with both resource keys in the message, even when the file names differ.
        if (this.employeesByType.containsKey(employeeDefinition.npcId())) {
            String msg = "Attempted to register two employees (%s and %s) for Type %s!";
            throw new UnsupportedOperationException(String.format(msg, key, this.getKey(employeesByType.get(employeeDefinition.npcId())), employeeDefinition.npcId()));
        } else {
            this.employeesByType.put(employeeDefinition.npcId(), employeeDefinition);
        }
    }

    @Nullable
    public EmployeeDefinition getForId(String id) {
        return employeesByType.get(id);
    }

}
