/*
 * Accumulates field values for a ComposerUpdater and builds it. create sets the defaults.
 * mergeFrom folds in the fields a message has set, e parses input and merges the result, and
 * buildPartial copies everything into a new ComposerUpdater. Scalars are overwritten. Nested
 * Measurable, Limits and Options values are combined with what is already set, and the five list
 * fields are appended to. Builder and message both keep presence flags in bitField but with
 * different layouts, so mergeFrom and buildPartial translate between them. Building a message
 * freezes the lists this builder owns, which is why every append first checks whether it must
 * copy.
 */
package app.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigBuilder extends Ya.k {
    /**
     * Builder layout: 1 width, 2 height, 4 mode, 8 header, 16 quality, 32 entries owned, 64
     * footer, 128 version, 256 tags owned, 512 labels owned, 1024 names owned, 2048 limits, 4096
     * extras owned, 8192 options. An owned bit means the list is a private ArrayList this builder
     * may append to.
     */
    public int bitField;
    public int width;
    public int height;
    public int mode;
    public Measurable header;
    public int quality;
    public List entries;
    public Measurable footer;
    public int version;
    public List tags;
    public List labels;
    public List names;
    public Limits limits;
    public List extras;
    public Options options;

    public static ConfigBuilder newBuilder() {
        return create();
    }

    public static ConfigBuilder create() {
        ConfigBuilder builder = new ConfigBuilder();
        // width and height start at 6 but their presence bits stay clear, so a message built
        // before any merge reports them as unset.
        builder.width = 6;
        builder.height = 6;
        Measurable defaultHeader = Measurable.DEFAULT;
        builder.header = defaultHeader;
        // All five lists start as one shared immutable empty list with their owned bits clear;
        // mergeFrom never appends to an empty list, it replaces it outright.
        List list = Collections.EMPTY_LIST;
        builder.entries = list;
        builder.footer = defaultHeader;
        builder.tags = list;
        builder.labels = list;
        builder.names = list;
        builder.limits = Limits.DEFAULT;
        builder.extras = list;
        builder.options = Options.DEFAULT;
        return builder;
    }

    @Override
    public final Object clone() {
        // buildPartial freezes this builder's owned lists, so source and copy share list objects
        // until one of them appends, and that one copies first.
        ConfigBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final Ya.b_2 d() {
        // Unlike buildPartial, this rejects a message that reports itself not initialized instead
        // of returning it.
        ComposerUpdater result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new L7.j_2(5, (byte) 0);
    }

    @Override
    public final Ya.j_2 e(Ya.f_2 input, Ya.h_2 registry) throws Ya.r_2 {

        // Stays null if the constructor throws anything other than Ya.r_2, or if that exception
        // carries no message, and then nothing is merged.
        ComposerUpdater parsed = null;
        try {
            try {
                ComposerUpdater.PARSER.getClass();
                parsed = new ComposerUpdater(input, registry);
            } catch (Ya.r_2 e) {
                // keep whatever was read before the failure
                parsed = (ComposerUpdater) e.a;
                throw e;
            }

        } finally {
            // Merging in finally means partially parsed data is kept before the Ya.r_2 propagates,
            // not only after a clean parse.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    @Override
    public final Ya.j_2 f(Ya.o_2 message) {
        // Throws ClassCastException for any message that is not a ComposerUpdater.
        mergeFrom((ComposerUpdater) message);
        return this;
    }

    public final void mergeFrom(ComposerUpdater message) {
        // An identity check on the shared default instance; an equal but distinct empty message
        // still runs through every step.
        if (message == ComposerUpdater.DEFAULT) return;

        // Scalars are copied only when set in the message; for example a width of 6 survives a
        // merge whose message has bit 1 clear.
        if ((message.bitField & 1) == 1) {
            int value = message.width;
            bitField |= 1;
            width = value;
        }

        if ((message.bitField & 2) == 2) {
            int value = message.height;
            bitField |= 2;
            height = value;
        }

        if ((message.bitField & 4) == 4) {
            int value = message.mode;
            bitField |= 4;
            mode = value;
        }

        if ((message.bitField & 8) == 8) {
            Measurable incoming = message.header;
            // Fields are merged one by one only when a non-default header is already set;
            // otherwise the incoming header replaces it whole.
            if ((bitField & 8) == 8 && header != Measurable.DEFAULT) {
                MeasurableBuilder builder = Measurable.toBuilder(header);
                builder.mergeFrom(incoming);
                header = builder.build();
            } else {
                header = incoming;
            }
            bitField |= 8;
        }

        if ((message.bitField & 16) == 16) {
            int value = message.quality;
            bitField |= 16;
            quality = value;
        }

        // Lists use emptiness, not a bit, for presence. An empty builder list adopts the message's
        // list and clears its owned bit, so the next append copies rather than writing into the
        // message's list. Example: entries [a] merged with [b, c] copies [a] into a new ArrayList
        // once, then appends to give [a, b, c].
        if (!message.entries.isEmpty()) {
            if (entries.isEmpty()) {
                entries = message.entries;
                bitField &= ~32;
            } else {
                if ((bitField & 32) != 32) {
                    entries = new ArrayList(entries);
                    bitField |= 32;
                }
                entries.addAll(message.entries);
            }
        }

        // The message keeps footer presence in bit 32 but the builder keeps it in bit 64, because
        // builder bit 32 marks entries ownership.
        if ((message.bitField & 32) == 32) {
            Measurable incoming = message.footer;
            if ((bitField & 64) == 64 && footer != Measurable.DEFAULT) {
                MeasurableBuilder builder = Measurable.toBuilder(footer);
                builder.mergeFrom(incoming);
                footer = builder.build();
            } else {
                footer = incoming;
            }
            bitField |= 64;
        }

        // Message bit 64, version, maps to builder bit 128.
        if ((message.bitField & 64) == 64) {
            int value = message.version;
            bitField |= 128;
            version = value;
        }

        if (!message.tags.isEmpty()) {
            if (tags.isEmpty()) {
                tags = message.tags;
                bitField &= ~256;
            } else {
                if ((bitField & 256) != 256) {
                    tags = new ArrayList(tags);
                    bitField |= 256;
                }
                tags.addAll(message.tags);
            }
        }

        if (!message.labels.isEmpty()) {
            if (labels.isEmpty()) {
                labels = message.labels;
                bitField &= ~512;
            } else {
                if ((bitField & 512) != 512) {
                    labels = new ArrayList(labels);
                    bitField |= 512;
                }
                labels.addAll(message.labels);
            }
        }

        if (!message.names.isEmpty()) {
            if (names.isEmpty()) {
                names = message.names;
                bitField &= ~1024;
            } else {
                if ((bitField & 1024) != 1024) {
                    names = new ArrayList(names);
                    bitField |= 1024;
                }
                names.addAll(message.names);
            }
        }

        // Message bit 128, limits, maps to builder bit 2048.
        if ((message.bitField & 128) == 128) {
            Limits incoming = message.limits;
            if ((bitField & 2048) == 2048 && limits != Limits.DEFAULT) {
                LimitsBuilder builder = Limits.toBuilder(limits);
                builder.mergeFrom(incoming);
                limits = builder.build();
            } else {
                limits = incoming;
            }
            bitField |= 2048;
        }

        if (!message.extras.isEmpty()) {
            if (extras.isEmpty()) {
                extras = message.extras;
                bitField &= ~4096;
            } else {
                if ((bitField & 4096) != 4096) {
                    extras = new ArrayList(extras);
                    bitField |= 4096;
                }
                extras.addAll(message.extras);
            }
        }

        // Message bit 256 maps to builder bit 8192. A set options value is combined by adding the
        // current and then the incoming value to a fresh OptionsBuilder.
        if ((message.bitField & 256) == 256) {
            Options incoming = message.options;
            if ((bitField & 8192) == 8192 && options != Options.DEFAULT) {
                OptionsBuilder builder = new OptionsBuilder(0);
                builder.items = Collections.EMPTY_LIST;
                builder.add(options);
                builder.add(incoming);
                options = builder.build();
            } else {
                options = incoming;
            }
            bitField |= 8192;
        }

        g(message);
        a = a.c(message.unknownFields);
    }

    public final ComposerUpdater buildPartial() {
        // Values are copied unconditionally; only the presence bits depend on bitField, so an
        // unset width still carries its current value, such as 6.
        ComposerUpdater message = new ComposerUpdater(this);
        // from snapshots the flags, while the list steps below clear owned bits directly in
        // bitField.
        int from = bitField;
        int to = 0;

        // Builder bits 1 through 16 map to the same message bits.
        if ((from & 0x00000001) == 0x00000001) to = 0x00000001;
        message.width = width;

        if ((from & 0x00000002) == 0x00000002) to |= 0x00000002;
        message.height = height;

        if ((from & 0x00000004) == 0x00000004) to |= 0x00000004;
        message.mode = mode;

        if ((from & 0x00000008) == 0x00000008) to |= 0x00000008;
        message.header = header;

        if ((from & 0x00000010) == 0x00000010) to |= 0x00000010;
        message.quality = quality;

        // Freezes an owned list and clears its owned bit, since the message now shares it; a later
        // mergeFrom append then copies into a new ArrayList instead of changing the built message.
        if ((bitField & 0x00000020) == 0x00000020) {
            entries = Collections.unmodifiableList(entries);
            bitField &= ~0x00000020;
        }
        message.entries = entries;

        // Builder footer bit 64 becomes message bit 32; for example from = 0x41 gives to = 0x21.
        if ((from & 0x00000040) == 0x00000040) to |= 0x00000020;
        message.footer = footer;

        if ((from & 0x00000080) == 0x00000080) to |= 0x00000040;
        message.version = version;

        if ((bitField & 0x00000100) == 0x00000100) {
            tags = Collections.unmodifiableList(tags);
            bitField &= ~0x00000100;
        }
        message.tags = tags;

        if ((bitField & 0x00000200) == 0x00000200) {
            labels = Collections.unmodifiableList(labels);
            bitField = bitField & ~0x00000200;
        }
        message.labels = labels;

        if ((bitField & 0x00000400) == 0x00000400) {
            names = Collections.unmodifiableList(names);
            bitField = bitField & ~0x00000400;
        }
        message.names = names;

        if ((from & 0x00000800) == 0x00000800) to |= 0x00000080;
        message.limits = limits;

        if ((bitField & 0x00001000) == 0x00001000) {
            extras = Collections.unmodifiableList(extras);
            bitField = bitField & ~0x00001000;
        }
        message.extras = extras;
        // Options set gives message bit 256; with all nine presence bits set, to = 0x1FF.
        if ((from & 0x00002000) == 0x00002000) to |= 0x00000100;
        message.options = options;
        message.bitField = to;
        return message;
    }
}
