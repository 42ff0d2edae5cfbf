/*
 * Message class for the lite protobuf runtime holding two repeated fields (events and entries), a
 * sequence number, two booleans and a presence bit field. The runtime builds, parses and describes
 * it through dynamicMethod. The static setters replace elements in place, first swapping in a
 * mutable copy of any list that is not modifiable.
 */
package app.measurement.internal;

import java.util.List;

public final class EventBatch
  extends GeneratedMessageLite<EventBatch, EventBatchBuilder>
  implements MessageLiteOrBuilder
{
  private static final EventBatch DEFAULT_INSTANCE;
  private int bitField0;
  /**
   * Starts as the shared empty list, so writes go through the copy in setEntry.
   */
  private ProtobufList<Entry> entries = (ProtobufList<Entry>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
  private ProtobufList<Event> events = (ProtobufList<Event>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
  private boolean flagOne;
  private boolean flagTwo;
  private int sequence;
  
  static
  {
    EventBatch instance = new EventBatch();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(EventBatch.class, instance);
  }
  
  // Answers the runtime's per-message requests, selected by index.
  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1)
  {
    // Shifting by one maps request 6 to case 5, the default instance; request 1 lands on case 0
    // and returns 1.
    switch (method - 1)
    {
    default: 
      return null;
    case 5: 
      return DEFAULT_INSTANCE;
    case 4: 
      return new EventBatchBuilder(null);
    case 3: 
      return new EventBatch();
    case 2: 
      // The eight slots pair with the info string; the two Class entries give the element types of
      // the repeated fields.
      Object[] objects = new Object[8];
      objects[0] = "";
      objects[1] = "";
      objects[2] = "";
      objects[3] = Event.class;
      objects[4] = "";
      objects[5] = Entry.class;
      objects[6] = "";
      objects[7] = "";
      return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    case 0: 
      return Byte.valueOf((byte)1);
    }
  }
  
  /**
   * set replaces an existing element, so index must be below getEntryCount().
   */
  public static void setEntry(EventBatch batch, int index, Entry entry)
  {
    ProtobufList<Entry> list = batch.entries;
    if (!list.isModifiable()) {
      batch.entries = GeneratedMessageLite.mutableCopy(list);
    }
    batch.entries.set(index, entry);
  }
  
  public static EventBatch getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static void setEvent(EventBatch batch, int index, Event event)
  {
    ProtobufList<Event> list = batch.events;
    if (!list.isModifiable()) {
      batch.events = GeneratedMessageLite.mutableCopy(list);
    }
    batch.events.set(index, event);
  }
  
  public final Entry getEntry(int index)
  {
    return entries.get(index);
  }
  
  public final int getEntryCount()
  {
    return entries.size();
  }
  
  /**
   * Returns the field itself, not a copy.
   */
  public final List<Entry> getEntryList()
  {
    return entries;
  }
  
  public final Event getEvent(int index)
  {
    return events.get(index);
  }
  
  public final int getEventCount()
  {
    return events.size();
  }
  
  public final List<Event> getEventList()
  {
    return events;
  }
  
  public final int getSequence()
  {
    return sequence;
  }
  
  public final boolean hasFlag()
  {
    // Tests only the lowest presence bit.
    if ((bitField0 & 0x1) != 0) {
      return true;
    }
    return false;
  }
}
