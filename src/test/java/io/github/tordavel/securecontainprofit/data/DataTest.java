/*
 * JUnit tests for the mod's data-driven registries and codecs. Each registry test calls
 * TestMod.start with no datapacks, checks what the test mod's own data gives, then starts again
 * with the duplicates pack and checks how repeated or conflicting entries come out. The registries
 * are singletons, so the reference taken before the second start is the same INSTANCE and must
 * show the reloaded data. codecRules instead decodes JSON literals directly to check defaults and
 * required fields.
 */
package io.github.tordavel.securecontainprofit.data;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import io.github.tordavel.securecontainprofit.TestMod;
import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeStartingStats;
import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeStatData;
import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeTimeTask;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

class DataTest {
    private static ResourceLocation id(String s) {
        return ResourceLocation.parse(s);
    }

    /**
     * Looks up by registry id; the ids used here are the ones TestMod registers.
     */
    private static EntityType<?> entity(String s) {
        return BuiltInRegistries.ENTITY_TYPE.get(id(s));
    }

    /**
     * Leaves the DataResult unchecked, so a test can assert isError or call getOrThrow.
     */
    private static <T> DataResult<T> parse(Codec<T> codec, String json) {
        return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
    }

    @Test
    void employees() {
        TestMod.start();
        EmployeeDefinitionRegistry reg = EmployeeDefinitionRegistry.INSTANCE;
        // getForId takes the bare path "king", while getKeys below reports namespaced keys such as
        // scp:king.
        EmployeeDefinition king = reg.getForId("king");
        assertEquals("King", king.name().getString());
        assertEquals(3f, king.startingStats().getHarmony());
        assertEquals(2, king.schedule().size());
        assertEquals(id("minecraft:beds"), king.schedule().get(1).getTargetTag().location());
        assertEquals(3, king.schedule().get(0).getWanderRadius());
        assertEquals("", king.modelType());
        assertFalse(king.isSlim());
        // queen exists only in the duplicates pack, so before that pack loads the lookup is null.
        assertNull(reg.getForId("queen"));

        TestMod.start(TestMod.DUPLICATES);
        // Only scp:king and other:queen survive; other:king_copy is no key, and validateItem below
        // rejects it.
        assertEquals(Set.of(id("scp:king"), id("other:queen")), reg.getKeys());
        king = reg.getForId("king");
        assertEquals("King", king.name().getString());
        assertTrue(reg.getForId("queen").isSlim());
        // Rejection is an UnsupportedOperationException, not a returned result, and its message
        // must name both the new id and scp:king.
        String msg = assertThrows(UnsupportedOperationException.class, () -> reg.validateItem(id("other:king_copy"), reg.getForId("king"))).getMessage();
        assertTrue(msg.contains("other:king_copy") && msg.contains("scp:king"), msg);
    }

    @Test
    void abnormalities() {
        TestMod.start();
        AbnormalityDefinitionRegistry reg = AbnormalityDefinitionRegistry.INSTANCE;
        AbnormalityDefinition thing = reg.getForEntity(entity("scptest:thing"));
        assertEquals("Thing", thing.name().getString());
        assertEquals(AbnormalityTier.AMBER, thing.tier());
        // The three preference values compare in declaration order through record equality.
        assertEquals(new WorkPreferences(1, -1, 5), thing.preferences());
        assertEquals(2, thing.counter());
        assertEquals(List.of("melee"), thing.breachTypes());
        assertSame(thing, reg.getByStringId("scptest:thing"));
        // A string that is not a valid id gives null rather than throwing.
        assertNull(reg.getByStringId("Not An Id!"));
        assertNull(reg.getByStringId("scptest:nothing"));
        // my:mod_thing is a registered entity type but has no definition in the base data, so
        // null.
        assertNull(reg.getByStringId("my:mod_thing"));
        assertEquals(List.of("scptest:thing"), reg.getAllEntityIds());

        TestMod.start(TestMod.DUPLICATES);
        // After the reload scptest:thing keeps its Thing definition and my:mod_thing gains one,
        // while my_mod:thing, which joins to the same my_mod_thing, gets none.
        assertEquals(Set.of(id("scptest:scptest_thing"), id("other:my_mod_thing")), reg.getKeys());
        assertEquals("Thing", reg.getByStringId("scptest:thing").name().getString());
        AbnormalityDefinition split = reg.getForEntity(entity("my:mod_thing"));
        assertEquals("Split", split.name().getString());
        assertEquals(new WorkPreferences(0, 0, 0), split.preferences());
        // evolutions hold registry EntityType values, not id strings.
        assertEquals(List.of(entity("scptest:thing")), split.evolutions());
        assertNull(reg.getByStringId("my_mod:thing"));
        // Set.copyOf makes the check ignore the order of the returned list.
        assertEquals(Set.of("scptest:thing", "my:mod_thing"), Set.copyOf(reg.getAllEntityIds()));
    }

    @Test
    void enkTools() {
        TestMod.start();
        EnkToolDefinition baton = EnkToolDefinitionRegistry.INSTANCE.getForItem(TestMod.BATON);
        assertEquals(WorkType.VIOLENCE, baton.workType());
        assertEquals(2, baton.workLevel());
        assertFalse(baton.durability() || baton.consumable());
        assertSame(baton, EnkToolDefinitionRegistry.INSTANCE.getForId("scptest:baton"));

        TestMod.start(TestMod.DUPLICATES);
        // The duplicates pack leaves one baton key, and the baton keeps its work type.
        assertEquals(Set.of(id("scptest:baton")), EnkToolDefinitionRegistry.INSTANCE.getKeys());
        assertEquals(WorkType.VIOLENCE, EnkToolDefinitionRegistry.INSTANCE.getForItem(TestMod.BATON).workType());
    }

    @Test
    void codecRules() {
        TestMod.start();
        // An empty object decodes, so every starting stat has a default.
        EmployeeStartingStats s = parse(EmployeeStartingStats.CODEC, "{}").getOrThrow();
        // getMaxHp and getWage are cast to float so all six values are Float; a List holding an
        // Integer would not equal one holding 20f.
        assertEquals(List.of(20f, 1f, 50f, 0f, 0f, 0f), List.of((float) s.getMaxHp(), s.getWalkSpeed(), (float) s.getWage(), s.getViolence(), s.getInsight(), s.getHarmony()));

        EmployeeTimeTask t = parse(EmployeeTimeTask.CODEC, "{\"target_tag\": \"minecraft:beds\", \"start_time\": 5, \"end_time\": 9}").getOrThrow();
        // wander_radius is omitted and defaults to 4; start_time is required, as the next check
        // shows.
        assertEquals(List.of(5, 9, 4), List.of(t.getStartTime(), t.getEndTime(), t.getWanderRadius()));
        assertEquals("", t.getDescription().getString());
        assertTrue(parse(EmployeeTimeTask.CODEC, "{\"target_tag\": \"minecraft:beds\", \"end_time\": 9}").isError());

        // Here max_hp, walk_speed and wage are required, and the three unlisted stats default to
        // 0.
        assertEquals(new EmployeeStatData(20, 1f, 50, 0f, 0f, 0f), parse(EmployeeStatData.CODEC, "{\"max_hp\": 20, \"walk_speed\": 1, \"wage\": 50}").getOrThrow());
        assertTrue(parse(EmployeeStatData.CODEC, "{\"max_hp\": 20, \"walk_speed\": 1}").isError());
        // evolutions must name registered entity types; scptest:nothing is not one, so the whole
        // definition fails to decode.
        assertTrue(parse(AbnormalityDefinition.CODEC, "{\"name\": \"X\", \"tier\": \"amber\", \"preferences\": {}, \"counter\": 1, \"breach_types\": [], \"evolutions\": [\"scptest:nothing\"]}").isError());
    }
}
