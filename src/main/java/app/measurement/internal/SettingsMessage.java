/*
 * Lite protobuf message with an int code, an enabled flag and two Setting submessages. Static
 * setters store a value and raise its presence bit in bitField0, which the has methods then test.
 * newBuilder starts a builder from the default instance. The runtime reaches creation, parsing and
 * metadata through dynamicMethod.
 */
package app.measurement.internal;

public final class SettingsMessage
  extends GeneratedMessageLite<SettingsMessage, SettingsMessageBuilder>
  implements MessageLiteOrBuilder
{
  private static final SettingsMessage DEFAULT_INSTANCE;
  /**
   * Presence bits: 1 code, 2 primary, 4 secondary, 8 enabled.
   */
  private int bitField0;
  private int code;
  private boolean enabled;
  private Setting primary;
  private Setting secondary;
  
  static
  {
    SettingsMessage instance = new SettingsMessage();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, instance);
  }
  
  public static SettingsMessageBuilder newBuilder()
  {
    // The builder comes from the shared default instance, so it starts with every field unset.
    return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  
  public static SettingsMessage getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Setting code to 0 still marks it present, so hasCode then returns true.
   */
  public static void setCode(SettingsMessage message, int code)
  {
    message.bitField0 |= 1;
    message.code = code;
  }
  
  public static void setPrimary(SettingsMessage message, Setting primary)
  {
    message.primary = primary;
    message.bitField0 |= 2;
  }
  
  public static void setSecondary(SettingsMessage message, Setting secondary)
  {
    message.secondary = secondary;
    message.bitField0 |= 4;
  }
  
  public static void setEnabled(SettingsMessage message, boolean enabled)
  {
    message.bitField0 |= 8;
    message.enabled = enabled;
  }
  
  // Answers the runtime's per-message requests, selected by index.
  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1)
  {
    // Request 4 lands on case 3 and returns a fresh empty message; request 5 lands on case 4 and
    // returns a new builder.
    switch (method - 1)
    {
    default: 
      return null;
    case 5: 
      return DEFAULT_INSTANCE;
    case 4: 
      return new SettingsMessageBuilder(null);
    case 3: 
      return new SettingsMessage();
    case 2: 
      Object[] objects = new Object[5];
      objects[0] = "";
      objects[1] = "";
      objects[2] = "";
      objects[3] = "";
      objects[4] = "";
      return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    case 0: 
      return Byte.valueOf((byte)1);
    }
  }
  
  public final int getCode()
  {
    return code;
  }
  
  /**
   * Falls back to the Setting default instance when unset, so callers never receive null here.
   */
  public final Setting getPrimary()
  {
    Setting setting = primary;
    if (setting == null) {
      setting = Setting.getDefaultInstance();
    }
    return setting;
  }
  
  public final Setting getSecondary()
  {
    Setting setting = secondary;
    if (setting == null) {
      setting = Setting.getDefaultInstance();
    }
    return setting;
  }
  
  public final boolean hasCode()
  {
    if ((bitField0 & 0x1) != 0) {
      return true;
    }
    return false;
  }
  
  public final boolean hasEnabled()
  {
    if ((bitField0 & 0x8) != 0) {
      return true;
    }
    return false;
  }
  
  public final boolean hasSecondary()
  {
    if ((bitField0 & 0x4) != 0) {
      return true;
    }
    return false;
  }
  
  /**
   * Returns false both when unset and when set to false. For example, after setEnabled(m, false),
   * hasEnabled is true and isEnabled is false.
   */
  public final boolean isEnabled()
  {
    return enabled;
  }
}
