package datastore;

/** Consumes an actor's messages. */
public interface MessageConsumer {}
