/*
 * Builds the scheduling configuration with one PriorityConfig for each transport Priority. Each
 * PriorityConfig gets two long values and a set of required flags. The result is wrapped, with a
 * HistoryDatabaseHelper, in an AutoSchedulerConfig. Every get builds fresh objects. Before
 * returning, it checks that all Priority constants were given an entry.
 */
package app.scheduling;

import app.telralor.data.HistoryDatabaseHelper;

import inject.Factory;

import jobs.AutoSchedulerConfig;
import jobs.PriorityConfig;
import jobs.SchedulerConfig;

import transport.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SchedulerConfigFactory implements Factory {

    @Override
    public Object get() {

        HistoryDatabaseHelper priorityMapping = new HistoryDatabaseHelper();

        Map<Priority, PriorityConfig> configs = new HashMap<>();

        Set<SchedulerConfig.Flag> noFlags = Collections.emptySet();

        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT uses a first value thirty times HIGHEST's (30_000 against 1_000). Both share the
        // same second value and need no flags.
        configs.put(
                Priority.DEFAULT,
                new PriorityConfig(
                        30_000L,
                        86_400_000L,
                        noFlags));

        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configs.put(
                Priority.HIGHEST,
                new PriorityConfig(
                        1_000L,
                        86_400_000L,
                        noFlags));

        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW requires both an unmetered network and an idle device. The set is copied into
        // an unmodifiable one, so the config cannot change it later.
        Set<SchedulerConfig.Flag> idleFlags = Collections.unmodifiableSet(
                new HashSet<>(
                        Arrays.asList(
                                SchedulerConfig.Flag.NETWORK_UNMETERED,
                                SchedulerConfig.Flag.DEVICE_IDLE)));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // For VERY_LOW, both values equal the shared second value of 86_400_000.
        configs.put(
                Priority.VERY_LOW,
                new PriorityConfig(
                        86_400_000L,
                        86_400_000L,
                        idleFlags));

        // Adding a new Priority constant without its own configs.put here makes every get throw
        // IllegalStateException.
        for (Priority priority : Priority.values()) {
            if (!configs.keySet().contains(priority)) {
                throw new IllegalStateException("Not all priorities have been configured");
            }
        }

        Map<String, Priority> map = new HashMap<>();
        return new AutoSchedulerConfig(priorityMapping, configs);
    }
}
