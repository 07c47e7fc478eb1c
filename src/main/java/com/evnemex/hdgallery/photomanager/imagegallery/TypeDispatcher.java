/*
 * Bundles many unrelated interface roles in one class, with kind choosing the branch taken in
 * apply and create; KIND_0 through KIND_8 are shared instances. Static helpers decode hex, encode
 * UTF-8 and open GET connections. Other methods parse settings JSON, build view models
 * reflectively through a no-argument constructor, rewrite component descriptors and read scaled
 * points from JSON. sharedInstance and fallbackInstance are static mutable fields that nothing
 * here assigns.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.PointF;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeDispatcher implements CallAdapterFactory, Converter, ContextKey, Parser, Serializer, Decoder, Encoder, Resolver, Validator, Mapper, Factory, ReferenceStrategy {
    public final int kind;

    public static final TypeDispatcher KIND_0 = new TypeDispatcher(0);

    public static final TypeDispatcher KIND_1 = new TypeDispatcher(1);

    public static final TypeDispatcher KIND_2 = new TypeDispatcher(2);
    public static final TypeDispatcher KIND_3 = new TypeDispatcher(3);
    public static final TypeDispatcher KIND_4 = new TypeDispatcher(4);
    public static final TypeDispatcher KIND_5 = new TypeDispatcher(5);
    public static final TypeDispatcher KIND_6 = new TypeDispatcher(6);
    public static final TypeDispatcher KIND_7 = new TypeDispatcher(7);
    public static final TypeDispatcher KIND_8 = new TypeDispatcher(8);

    public static TypeDispatcher sharedInstance;

    public static TypeDispatcher fallbackInstance;

    public static ByteString fromHex(String str) {
        // An odd length is rejected before any decoding. Each output byte i is the value of char
        // 2i shifted left 4, plus the value of char 2i+1, so "abcd" gives 2 bytes; the byte cast
        // keeps only the low 8 bits.
        if (str.length() % 2 == 0) {
            byte[] bytes = new byte[str.length() / 2];
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = ErrorNotifier.hexValue(str.charAt(pos)) << 4;
                bytes[i] = (byte) (ErrorNotifier.hexValue(str.charAt(pos + 1)) + high);
            }
            return new ByteString(bytes);
        }
        throw new IllegalArgumentException("Unexpected hex string: ".concat(str));
    }

    public static final boolean isNotClassFile(FileEntry fileEntry) {
        FileEntry defaultEntry = FileTypes.defaultType;
        // Passes true as the third argument to endsWith and negates the result, so paths ending in
        // ".class" yield false.
        return !StringExtensionsKt.endsWith(fileEntry.getPath(), ".class", true);
    }

    public TypeDispatcher(int i) {
        this.kind = i;
    }

    public static ByteString encodeUtf8(String str) {
        NullChecks.checkNotNullParameter(str, "<this>");
        Object companion = ByteString.Companion;
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        NullChecks.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        // Keeps the source string alongside the bytes in the utf8 field.
        byteString.utf8 = str;
        return byteString;
    }

    public static HttpResponse openGetConnection(String url) throws IOException {
        // new URL throws MalformedURLException, which is an IOException, for a bad address.
        // connect runs before wrapping, so connection failures surface from this call.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpResponse(connection);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 returns the input's string form. Any other kind expects a SourceBody, closes it
        // and returns Unit.INSTANCE, so any other object fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return obj.toString();
            default:
                ((SourceBody) obj).close();
                return Unit.INSTANCE;
        }
    }

    @Override
    public SettingsData parseSettings(Dispatchers dispatchers, JSONObject json) throws JSONException {
        long currentTimeMillis;
        json.optInt("settings_version", 0);
        // Missing keys fall back to defaults: a 3600-second cache, 10.0 uploads per minute, a
        // backoff base of 1.2 and 60-second steps.
        int optInt = json.optInt("cache_duration", 3600);
        double optDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a session object, an empty JSONObject yields the same default of 8 events.
        SessionSettings sessionSettings = json.has("session") ? new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        // features is required, and getJSONObject throws JSONException if it is absent; each flag
        // inside it has its own default.
        JSONObject features = json.getJSONObject("features");
        FeatureFlags featureFlags = new FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        if (json.has("expires_at")) {
            currentTimeMillis = json.optLong("expires_at");
        } else {
            // With no expires_at, expiry is now plus cache_duration in milliseconds, so 3600 gives
            // now + 3,600,000. The 1000L keeps the multiplication in long.
            currentTimeMillis = (optInt * 1000L) + System.currentTimeMillis();
        }
        return new SettingsData(currentTimeMillis, sessionSettings, featureFlags, optDouble, backoffBase, backoffStepSeconds);
    }

    @Override
    public void onStateChanged(MenuBuilder menuBuilder, boolean z) {
    }

    @Override
    public ViewModel createInstance(Class cls) {
        try {
            try {
                // getDeclaredConstructor also finds a non-public no-arg constructor, but
                // newInstance still throws IllegalAccessException for a private one because access
                // is never opened.
                Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                NullChecks.checkNotNullExpressionValue(newInstance, "{\n            modelClass\u2026).newInstance()\n        }");
                return (ViewModel) newInstance;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        } catch (Throwable th) {
            // Anything else passes through rethrow unchanged, such as InvocationTargetException
            // from a constructor that throws, or ClassCastException for a class that is not a
            // ViewModel.
            throw rethrow(th);
        }
    }

    @Override
    public List buildComponents(ComponentRegistrar componentRegistrar) {
        // The output keeps the input's order and size, and descriptors with a null name are copied
        // as they are.
        List components = componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList(components.size());
        Iterator it = components.iterator();
        while (it.hasNext()) {
            ComponentDescriptor componentDescriptor = (ComponentDescriptor) it.next();
            String str = componentDescriptor.name;
            if (str != null) {
                ComponentBuilder componentBuilder = new ComponentBuilder(1, str, componentDescriptor);
                // Rebuilds a named descriptor with every field kept except its factory, which
                // becomes a ComponentBuilder holding the name and the original descriptor.
                componentDescriptor = new ComponentDescriptor(str, componentDescriptor.type, componentDescriptor.interfaces, componentDescriptor.dependencies, componentDescriptor.lifecycle, componentBuilder, componentDescriptor.publishers);
            }
            arrayList.add(componentDescriptor);
        }
        return arrayList;
    }

    @Override
    public ViewModel createFor(TypeRef typeRef, ModelExtras extras) {
        // Resolves the type reference to a Class; the extras reach createInstanceWith, which
        // ignores them.
        return createInstanceWith(StreamUtils.toClass(typeRef), extras);
    }

    @Override
    public Utf8Validity validateUtf8(byte[] bytes) {
        // 0xFF followed by three set high bits, then rejects reserved field values
        if ((bytes[0] == -1 && (bytes[1] & 224) == 224) && ((bytes[1] >> 3) & 3) != 1 && ((bytes[1] >> 1) & 3) != 0 && ((bytes[2] >> 4) & 15) != 15) {
            return Utf8Validity.INVALID;
        }
        return Utf8Validity.VALID;
    }

    @Override
    public boolean isSupported(MenuBuilder menuBuilder) {
        return false;
    }

    @Override
    public ViewModel createInstanceWith(Class cls, ModelExtras extras) {
        return createInstance(cls);
    }

    @Override
    public Object readPoint(JsonReader jsonReader, float f) {
        // Token codes 1 and 3 go to PointParser, code 7 reads two numbers directly, and any other
        // code throws with the token's name.
        int peek = jsonReader.peek();
        switch (peek) {
            case 1:
            case 3:
                return PointParser.parse(jsonReader, f);
            case 7:
                // Both coordinates are multiplied by f, so 3 and 4 with f = 2 give (6, 8); any
                // values after the first two are skipped.
                PointF pointF = new PointF(((float) jsonReader.nextDouble()) * f, ((float) jsonReader.nextDouble()) * f);
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                return pointF;
            default:
                throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(MediaTypes.tokenName(peek)));
        }
    }

    @Override
    public int getTokenType() {
        return 3;
    }

    @Override
    public DataSource3 createMapAdapter() {
        return new MapAdapter();
    }

    @Override
    public Object newConcurrentMap() {
        // A skip-list map orders keys naturally, so keys must be mutually comparable and null keys
        // are rejected.
        return new ConcurrentSkipListMap();
    }

    @Override
    public Object create(Request2 request) {
        // Every branch casts request to ScopedRequest. Kind 4 asks for the Executor qualified by
        // QualifiedType and fails on null before wrapping it. Kinds 27 and 28 are reachable only
        // through the public constructor, because the shared constants stop at 8.
        switch (this.kind) {
            case 4: {
                Request5 qualified = new Request5(QualifiedType.class, Executor.class);
                Object obj = ((ScopedRequest) request).get(qualified);
                NullChecks.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorDispatcher((Executor) obj);
            }
            case 27: {
                ComponentRegistry registry = (ComponentRegistry) ((ScopedRequest) request).getSingle(ComponentRegistry.class);
                return new LaunchTimeUtils();
            }
            case 28: {
                // Passes the SettingsSource supplier itself, not a value already resolved from it.
                ValueSupplier instance = ((ScopedRequest) request).getInstance(SettingsSource.class);
                return new ProxyFactory(instance);
            }
            default: {
                ValueSupplier instance = ((ScopedRequest) request).getInstance(StreamingAdapter.class);
                return new ErrorSink(instance);
            }
        }
    }

    @Override
    public Object get() {
        // Each call returns a new DefaultClock.
        return new DefaultClock();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
