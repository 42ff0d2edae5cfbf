package app.measurement.internal;

/**
 * Builder of SettingsMessage; each setter hands on to the message's own setter.
 */
public final class SettingsMessageBuilder extends GeneratedMessageLite.Builder<SettingsMessage, SettingsMessageBuilder> {

    /**
     * The argument is not used.
     */
    public SettingsMessageBuilder(Object unused) {
        super(SettingsMessage.getDefaultInstance());
    }

    public SettingsMessageBuilder setCode(int code) {
        copyOnWrite();
        SettingsMessage.setCode(instance, code);
        return this;
    }

    public SettingsMessageBuilder setPrimary(Setting primary) {
        copyOnWrite();
        SettingsMessage.setPrimary(instance, primary);
        return this;
    }

    public SettingsMessageBuilder setSecondary(Setting secondary) {
        copyOnWrite();
        SettingsMessage.setSecondary(instance, secondary);
        return this;
    }

    public SettingsMessageBuilder setEnabled(boolean enabled) {
        copyOnWrite();
        SettingsMessage.setEnabled(instance, enabled);
        return this;
    }
}
