/*
 * Holds an employee's time tasks as a list; the codec wraps each decoded list in a new schedule
 * and encodes a schedule back as that same list.
 */
package io.github.tordavel.securecontainprofit.entity.npc.data;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSchedule extends ArrayList<EmployeeTimeTask> {

    public static final Codec<EmployeeSchedule> CODEC = EmployeeTimeTask.CODEC.listOf().xmap(EmployeeSchedule::new,
            list -> list);

    public EmployeeSchedule() {
        super();
    }

    public EmployeeSchedule(List<EmployeeTimeTask> list) {
        super(list);
    }
}
