package de.dalridor.bis.data;

/** Gemeinsamer Name der Speicherklassen (NoteStore, ReminderSaver, StrategyStore) für deren Protokoll. */
public class DataStore {
}
