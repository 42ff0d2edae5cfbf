/*
 * Lite protobuf message holding a name string and a repeated list of Item. The runtime creates,
 * parses and describes it through dynamicMethod. The getters hand back the stored fields directly.
 */
package app.measurement.internal;

import java.util.List;

public final class ListingMessage
  extends GeneratedMessageLite<ListingMessage, ListingMessageBuilder>
  implements MessageLiteOrBuilder
{
  private static final ListingMessage DEFAULT_INSTANCE;
  private int bitField0;
  /**
   * Begins as the shared empty list until parsing or a builder fills it.
   */
  private ProtobufList<Item> items = (ProtobufList<Item>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
  private String name = "";
  
  static
  {
    ListingMessage instance = new ListingMessage();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(ListingMessage.class, instance);
  }
  
  public static ListingMessage getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  // Answers the runtime's per-message requests, selected by index.
  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1)
  {
    switch (method - 1)
    {
    default: 
      return null;
    case 5: 
      return DEFAULT_INSTANCE;
    case 4: 
      return new ListingMessageBuilder();
    case 3: 
      return new ListingMessage();
    case 2: 
      // Four slots, the last naming Item as the element type of the repeated field.
      Object[] objects = new Object[4];
      objects[0] = "";
      objects[1] = "";
      objects[2] = "";
      objects[3] = Item.class;
      return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    case 0: 
      return Byte.valueOf((byte)1);
    }
  }
  
  public final List<Item> getItemList()
  {
    // Returns the stored list itself, not a copy.
    return items;
  }
  
  public final String getName()
  {
    return name;
  }
}
