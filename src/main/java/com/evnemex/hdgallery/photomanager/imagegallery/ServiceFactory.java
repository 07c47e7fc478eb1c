package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * One class serving many small interfaces; `type` picks the branch in create() and
 * createCollection(), while the other methods ignore it.
 */
public class ServiceFactory implements
        CallAdapterFactory,
        ContextKey,
        ResponseConverter,
        CodecProvider,
        ClockSource,
        CodecSupport,
        RequestFactory,
        CollectionFactory,
        ScaleSupport {
    public static Context appContext;

    public static FileInfoDatabase duplicateFilesDb;
    public final int type;

    public static final ServiceFactory variantOne = new ServiceFactory(1);
    public static final ServiceFactory variantTwo = new ServiceFactory(2);
    public static final ServiceFactory variantThree = new ServiceFactory(3);
    public static final ServiceFactory variantFour = new ServiceFactory(4);
    public static final ServiceFactory variantFive = new ServiceFactory(5);
    public static final ServiceFactory variantSix = new ServiceFactory(6);
    public static final ServiceFactory variantSeven = new ServiceFactory(7);
    public static final ServiceFactory variantEight = new ServiceFactory(8);

    public ServiceFactory(int v) {
        this.type = v;
    }

    /**
     * Every instance built this way overwrites the static appContext, which getDuplicateFilesDb()
     * reads on first use.
     */
    public ServiceFactory(Context context) {
        this.type = 23;
        ServiceFactory.appContext = context;
    }


    /**
     * Returns the `protocol` names in input order with every HTTP_1_0 entry removed; an empty list
     * gives an empty list.
     */
    public static ArrayList toProtocolNames(List protocols) {
        NullChecks.checkNotNullParameter(protocols, "protocols");
        Iterable iterable = (Iterable) protocols;
        ArrayList list = new ArrayList<>();

        for (Object element : iterable) {
            // Every element must be a Protocol, or the cast throws ClassCastException.
            if ((Protocol) element != Protocol.HTTP_1_0) {
                list.add(element);
            }
        }

        ArrayList list2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list));

        for (Protocol protocol : (ArrayList<Protocol>) list) {
            list2.add(protocol.protocol);
        }

        return list2;
    }

    /**
     * Each name is written as one length byte followed by its UTF-8 text, so "ab" becomes 2, 'a',
     * 'b'.
     */
    public static byte[] serializeProtocols(List protocols) {
        NullChecks.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        for (String protocol : (ArrayList<String>) toProtocolNames(protocols)) {
            // The prefix is the char count, which equals the UTF-8 byte count only for ASCII
            // names.
            buffer.writeByte(protocol.length());
            buffer.writeUtf8(protocol);
        }
        return buffer.readByteArray(buffer.size);
    }


    /**
     * Rejects a styleResId of 0 and negative offsets; whatever the style holds, the result is
     * always a new ServiceFactory(11).
     */
    public static ServiceFactory fromStyleResource(Context context, int styleResId) {
        ArgumentChecks.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(styleResId, StyleableAttrs.switchAttrs);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // Attribute 0 is left, 2 is top, 1 is right and 3 is bottom, not index order.
        Rect rect =
                new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        StreamUtils.applyAttribute(context, obtainStyledAttributes, 4);
        StreamUtils.applyAttribute(context, obtainStyledAttributes, 9);
        StreamUtils.applyAttribute(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ClipShape.create(context,
                obtainStyledAttributes.getResourceId(5, 0),
                obtainStyledAttributes.getResourceId(6, 0),
                new StyleCallback(0)).build();
        // The TypedArray must not be read after recycle(); the checks below use only the ints
        // already copied into rect.
        obtainStyledAttributes.recycle();
        ServiceFactory factory = new ServiceFactory(11);
        ArgumentChecks.checkNonNegative(rect.left);
        ArgumentChecks.checkNonNegative(rect.top);
        ArgumentChecks.checkNonNegative(rect.right);
        ArgumentChecks.checkNonNegative(rect.bottom);
        return factory;
    }


    /**
     * Built once, on first call, from appContext, so a ServiceFactory(Context) must exist before
     * this is first called; the group counters are zeroed only then.
     */
    public static FileInfoDatabase getDuplicateFilesDb() {
        if (duplicateFilesDb == null) {
            duplicateFilesDb = new FileInfoDatabase(
                    ServiceFactory.appContext,
                    "duplicateFilesDb",null,1
                    );
            duplicateFilesDb.photoGroupCount = 0;
            duplicateFilesDb.videoGroupCount = 0;
        }

        return duplicateFilesDb;
    }


	/**
	 * Acts only on a collapsed cursor; it widens the range by the offsets and deletes the full
	 * extent of every EditSpan touching it. It returns true only when something was deleted.
	 */
	public static boolean deleteSpannedText(TextEditor txtedit,Editable editable,int leftOffset,int rightOffset,boolean isBackwardDelete) {
    	if (editable == null) {
            return false;
        }
        if (leftOffset < 0 || rightOffset < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1) {
            return false;
        }
        // A real selection is left untouched.
        if (selectionStart != selectionEnd) {
            return false;
        }
        // Here offsets count code points; -1 from findCursorPosition means a broken surrogate
        // pair, and nothing is deleted.
        if (isBackwardDelete) {
            selectionStart = findCursorPosition(editable,selectionStart,Math.max(leftOffset,0),-1);
            selectionEnd = findCursorPosition(editable,selectionEnd,Math.max(rightOffset,0),1);
            if (selectionStart == -1 || selectionEnd == -1) {
                return false;
            }
        } else {
            // Here offsets count chars, clamped to the text: a cursor at 2 with leftOffset 5
            // starts at 0.
            selectionStart = Math.max(selectionStart - leftOffset,0);
            selectionEnd = Math.min(selectionEnd + rightOffset,editable.length());
        }
        // With no EditSpan in range, the text stays unchanged and the result is false.
        EditSpan[] editSpanArr = editable.getSpans(selectionStart,selectionEnd,EditSpan.class);
        if (editSpanArr != null && editSpanArr.length > 0) {
            int spanStart = selectionStart;
            int spanEnd = selectionEnd;
            // Range [4,5] touching a span [2,8] grows to [2,8], so a span is never cut in half.
            for (EditSpan atomicSpan : editSpanArr) {
                int spanStart2 = editable.getSpanStart(atomicSpan);
                int spanEnd2 = editable.getSpanEnd(atomicSpan);
                spanStart = Math.min(spanStart2,spanStart);
                spanEnd = Math.max(spanEnd2,spanEnd);
            }
            int spanStart2 = Math.max(spanStart,0);
            int spanEnd2 = Math.min(spanEnd,editable.length());
            // The batch wraps the delete so the editor sees a single change.
            txtedit.beginBatchEdit();
            editable.delete(spanStart2,spanEnd2);
            txtedit.endBatchEdit();
            return true;
        }
        return false;
    }

	// Moves the offset by the given number of code points (backward if direction < 0),
	// returning -1 when the range is invalid or a surrogate pair is broken.
	private static int findCursorPosition(Editable spanned,int offset,int surrogatePairCount,int direction) {
        int length = spanned.length();
        if (offset < 0 || length < offset || surrogatePairCount < 0) {
            return -1;
        }
        boolean pendingSurrogate = false;
        while (true) {
            if (surrogatePairCount == 0) {
                return offset;
            } else if (direction < 0) {
                offset--;
                if (offset < 0) {
                    // Reaching the start with only the low half of a pair seen is invalid.
                    return pendingSurrogate ? -1 : 0;
                }
                char charAt = spanned.charAt(offset);
                if (pendingSurrogate) {
                    if (!Character.isHighSurrogate(charAt)) {
                        return -1;
                    }
                    surrogatePairCount--;
                    pendingSurrogate = false;
                } else if (!Character.isSurrogate(charAt)) {
                    surrogatePairCount--;
                } else if (Character.isHighSurrogate(charAt)) {
                    return -1;
                } else {
                    pendingSurrogate = true;
                }
            } else if (offset >= length) {
                return pendingSurrogate ? -1 : length;
            } else {
                char charAt = spanned.charAt(offset);
                if (pendingSurrogate) {
                    if (!Character.isLowSurrogate(charAt)) {
                        return -1;
                    }
                    surrogatePairCount--;
                    offset += 1;
                    pendingSurrogate = false;
                } else if (!Character.isSurrogate(charAt)) {
                    surrogatePairCount--;
                    offset += 1;
                } else if (Character.isLowSurrogate(charAt)) {
                    return -1;
                } else {
                    offset += 1;
                    pendingSurrogate = true;
                }
            }
        }
    }

    /**
     * This compares only the VM name property; it is false on a standard JVM.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }


    /**
     * The index is zero-based and shown one-based: index 0 gives "parameter #1".
     */
    public String describeParameter(Method method, int index) {
        return "parameter #" + (index + 1);
    }

    public Object invokeUnsupported(Method method, Object proxy, Object[] args) throws Throwable {
        throw new AssertionError();
    }

    public boolean shouldSkipMethod(Method method) {
        return false;
    }


    @Override
    public Object scaleBy(ValueReader object, float f) {
        return MeasureUtils.measureSize(object) * f;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public boolean shouldUseFallback() {
        return false;
    }

    @Override
    public MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public boolean supportsSecureAvc(String codecName, String type, MediaCodecInfo.CodecCapabilities capabilities) {
        // codecName is compared with the FEATURE_SecurePlayback string, and capabilities is
        // ignored.
        return MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback.equals(codecName) &&
                "video/avc".equals(type);
    }

    @Override
    public boolean supportsFeature(String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public long now() {
        // This is monotonic, includes deep sleep and is unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long identity(long longValue) {
        return longValue;
    }
    @Override
    public Object create(DependencyContainer url) {
        // `url` must be a ComponentLookup. Types 3, 8, 27 and 28 have their own products; every
        // other type, including the static variants besides 3 and 8, yields an InstanceIdProvider.
        switch (this.type) {
            case 3:
                CacheKey cacheKey = new CacheKey(ExecutorQualifier.class,Executor.class);
                Object obj = ((ComponentLookup) url).getQualified(cacheKey);
                NullChecks.checkNotNullExpressionValue(obj,"c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = ((Executor) obj);
                return new ExecutorDispatcher(executor);
            case 8:
                Object componentRegistry = ((ComponentLookup) url).get(ComponentRegistry.class);
                ImageLabelerFactory imageLabelerFactory = new ImageLabelerFactory(((ComponentRegistry) componentRegistry));
                return imageLabelerFactory;
            case 28:
                Object componentRegistry2 = ((ComponentLookup) url).get(ComponentRegistry.class);
                ContinuationFactory continuationFactory = new ContinuationFactory(((ComponentRegistry) componentRegistry2));
                return continuationFactory;
            case 27:
                return new ConfigFactory();
            default:
                Context context = (Context) ((ComponentLookup) url).get(Context.class);

                InstanceIdProvider provider = new InstanceIdProvider(context);
                return provider;
        }
    }


    @Override
    public Handle createHandle(DatabaseConfig configuration) {
        return new DefaultHandle(configuration.context, configuration.databaseName, configuration.callback, configuration.allowDataLoss,configuration.inMemory);
    }

    @Override
    public Object createCollection() {
        // Type 12 gives a LinkedHashSet and any other type a LinkedHashMap; both keep insertion
        // order.
        switch (this.type) {
            default:
                return new LinkedHashMap<String, Object>();
            case 12:
                return new LinkedHashSet();
        }
    }

    /**
     * `dataBody` must be a SourceBody. The whole body is buffered in memory, and finally closes it
     * even if reading throws.
     */
    @Override
    public Object toResponse(Object dataBody) {
        SourceBody sourceBody = (SourceBody) dataBody;
        try {

            Buffer buffer = new Buffer();
            sourceBody.source().readAll(buffer);
            MediaType mediaType = sourceBody.contentType();
            return new ResponseWrapper(mediaType, sourceBody.contentLength(), buffer, 1);
        } finally {


            sourceBody.close();
        }
    }
}
