/*
 * Builds ValueAdapter instances for a JsonEngine in one of two modes chosen by kind. Kind 1 hands
 * back one fixed adapter when the requested raw type equals either of two stored classes. Kind 0
 * builds reflective adapters: create picks a record or field-based adapter and fills it from
 * createBoundFields, which walks the class and its superclasses, keeps fields that includeField
 * allows, resolves their generic types, reads JsonFieldName names and alternates, picks an adapter
 * per field and rejects duplicate JSON names. The three Object fields are cast according to kind,
 * so each is read only in the matching branch.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ObjectFieldAdapterFactory implements AdapterFactory {
    /**
     * Mode 0 builds reflective adapters per type, mode 1 returns one fixed adapter bound to two
     * classes; the three Object fields below are cast differently in each mode.
     */
    public final int kind;
    public final Object factory;
    public final Object filterMessages;
    public final Object samples;

    /**
     * Mode 1: factory and filterMessages hold the two classes, samples holds the adapter returned
     * for either.
     */
    public ObjectFieldAdapterFactory(Class firstType, Class secondType, ValueAdapter adapter) {
        this.kind = 1;
        this.factory = firstType;
        this.filterMessages = secondType;
        this.samples = adapter;
    }

    /**
     * Mode 0: factory holds the launcher used for constructors and custom adapters, filterMessages
     * the BoundFactory consulted by includeField, samples the handler list.
     */
    public ObjectFieldAdapterFactory(IntentTaskLauncher pendingResults, BoundFactory writeMode, AnnotationBinder serializationHandler, List handlers) {
        this.kind = 0;
        this.factory = pendingResults;
        this.filterMessages = writeMode;
        this.samples = handlers;
    }

    /**
     * Asks the shared access filter whether f may be made accessible; a static member is checked
     * with a null target since it has no instance. A refusal throws ReflectionAccessException
     * naming the element.
     */
    public static void checkAccessible(Object target, AccessibleObject f) {
        if (!AccessFilterHolder.filter.permits(Modifier.isStatic(((Member) f).getModifiers()) ? null : target, f)) {
            String descriptionBuilder = ReflectionUtil.describeElement(f, true);
            throw new ReflectionAccessException(ErrorFactory.concat(descriptionBuilder, " is not accessible and ReflectionAccessFilter does not permit making it accessible. Register a TypeAdapter for the declaring type, adjust the access filter or increase the visibility of the element and its declaring type."), 7);
        }
    }

    @Override
    public final ValueAdapter create(JsonEngine engine, TypeToken typeToken) {
        ReflectiveAdapter reflectiveAdapter;
        switch (this.kind) {
            case 0:
                Class rawType = typeToken.getRawType();
                // Primitive raw types are not assignable to Object, so they get null here.
                if (!Object.class.isAssignableFrom(rawType)) {
                    return null;
                }
                List list = (List) this.samples;
                ErrorNotifier.requireNonNull(list);
                // Records are bound through accessor methods (blockInaccessible true) and built by
                // RecordReflectiveAdapter; other classes get an ObjectFactory from the launcher
                // for their type and bind fields directly.
                if (ReflectionUtil.accessor.isRecordClass(rawType)) {
                    reflectiveAdapter = new RecordReflectiveAdapter(rawType, createBoundFields(engine, typeToken, rawType, true));
                } else {
                    ObjectFactory objectFactory = ((IntentTaskLauncher) this.factory).constructorFor(typeToken);
                    reflectiveAdapter = new FieldReflectiveAdapter(objectFactory, createBoundFields(engine, typeToken, rawType, false));
                }
                return reflectiveAdapter;
            default:
                Class rawType2 = typeToken.getRawType();
                if (rawType2 == ((Class) this.factory) || rawType2 == ((Class) this.filterMessages)) {
                    return (ValueAdapter) this.samples;
                }
                return null;
        }
    }

    public LinkedHashMap createBoundFields(JsonEngine engine, TypeToken typeToken, Class rawType, boolean blockInaccessible) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Interfaces have no instance fields to bind, so an empty map is returned; a raw type of
        // Object also yields an empty map because the loop never runs.
        if (rawType.isInterface()) {
            return linkedHashMap;
        }
        TypeToken currentType = typeToken;
        // Walk up the class hierarchy, resolving generic types along the way
        for (Class currentRaw = rawType; currentRaw != Object.class; currentRaw = currentType.getRawType()) {
            // Fields are collected subclass first, so a subclass field claims its JSON name before
            // any superclass field is seen.
            Field[] declaredFields = currentRaw.getDeclaredFields();
            if (currentRaw != rawType && declaredFields.length > 0) {
                ErrorNotifier.requireNonNull((List) this.samples);
            }
            for (Field field : declaredFields) {
                // Inclusion is checked for each direction separately; a field excluded both ways
                // is skipped entirely.
                boolean serialize = includeField(field, true);
                boolean deserialize = includeField(field, false);
                if (serialize || deserialize) {
                    Method accessor;
                    // For records, each instance field is read through its accessor method, and a
                    // JsonFieldName on the accessor but not on the field is rejected; static
                    // record fields keep serialization but lose deserialization and use no
                    // accessor.
                    if (blockInaccessible) {
                        if (!Modifier.isStatic(field.getModifiers())) {
                            accessor = ReflectionUtil.accessor.findAccessor(currentRaw, field);
                            ReflectionUtil.makeAccessible(accessor);
                            if (accessor.getAnnotation(JsonFieldName.class) != null && field.getAnnotation(JsonFieldName.class) == null) {
                                String descriptionBuilder = ReflectionUtil.describeElement(accessor, false);
                                throw new ReflectionAccessException(GalleryUtils.concat("@SerializedName on ", descriptionBuilder, " is not supported"), 7);
                            }
                        } else {
                            deserialize = false;
                            accessor = null;
                        }
                    } else {
                        accessor = null;
                    }
                    // Without an accessor the field itself is made accessible for direct reads and
                    // writes.
                    if (accessor == null) {
                        ReflectionUtil.makeAccessible(field);
                    }
                    // The declared generic type is resolved with StreamUtils.resolve against
                    // currentType and the declaring class, and that one result serves every name
                    // of this field.
                    Type fieldType = StreamUtils.resolve(currentType.getType(), currentRaw, field.getGenericType(), new HashMap());
                    JsonFieldName serializedName = field.getAnnotation(JsonFieldName.class);
                    List names;
                    // Without the annotation the Java field name is used; with it, the annotation
                    // value comes first, followed by any alternates.
                    if (serializedName == null) {
                        names = Collections.singletonList(field.getName());
                    } else {
                        String value = serializedName.value();
                        String[] alternates = serializedName.alternate();
                        if (alternates.length == 0) {
                            names = Collections.singletonList(value);
                        } else {
                            ArrayList arrayList = new ArrayList(alternates.length + 1);
                            arrayList.add(value);
                            Collections.addAll(arrayList, alternates);
                            names = arrayList;
                        }
                    }
                    int size = names.size();
                    FieldBinding boundField = null;
                    for (int i = 0; i < size; i++) {
                        String name = (String) names.get(i);
                        // Only the first name serializes; value a with alternate b binds a for
                        // both directions and b for deserialization only.
                        if (i != 0) {
                            serialize = false;
                        }
                        TypeToken fieldToken = TypeToken.get(fieldType);
                        Class fieldRawType = fieldToken.getRawType();
                        boolean isPrimitive = fieldRawType != null && fieldRawType.isPrimitive();
                        int modifiers = field.getModifiers();
                        boolean isStaticFinal = Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers);
                        CustomAdapter customAdapter = field.getAnnotation(CustomAdapter.class);
                        FieldBinding earlier = boundField;
                        ValueAdapter adapter;
                        // A CustomAdapter annotation is tried first; when it yields null the
                        // engine's adapter for the field type is used and hasCustomAdapter stays
                        // false.
                        if (customAdapter != null) {
                            adapter = AnnotationBinder.createAdapter((IntentTaskLauncher) this.factory, engine, fieldToken, customAdapter);
                        } else {
                            adapter = null;
                        }
                        boolean hasCustomAdapter = adapter != null;
                        if (adapter == null) {
                            adapter = engine.getAdapter(fieldToken);
                        }
                        // put returns any binding already under this name; once a clash is seen,
                        // earlier restores it after later puts, so boundField keeps the first
                        // clash across this field's names.
                        boundField = (FieldBinding) linkedHashMap.put(name, new FieldBinding(name, field, serialize, deserialize, false, accessor, hasCustomAdapter, adapter, engine, fieldToken, isPrimitive, isStaticFinal));
                        if (earlier != null) {
                            boundField = earlier;
                        }
                    }
                    // A clash throws naming both fields, for example a field x in a subclass and
                    // another field x in its superclass.
                    if (boundField != null) {
                        throw new IllegalArgumentException("Class " + rawType.getName() + " declares multiple JSON fields named '" + boundField.name + "'; conflict is caused by fields " + ReflectionUtil.describeMember(boundField.field) + " and " + ReflectionUtil.describeMember(field));
                    }
                }
            }
            // Advances to the superclass type, resolved from the generic superclass against the
            // current type; the walk ends on reaching Object.
            currentType = TypeToken.get(StreamUtils.resolve(currentType.getType(), currentRaw, currentRaw.getGenericSuperclass(), new HashMap()));
        }
        return linkedHashMap;
    }

    /**
     * Checks the field's type, then the direction through checkMode, then the field's modifiers,
     * returning false at the first exclusion.
     */
    public boolean includeField(Field f, boolean serialize) {
        Class<?> type = f.getType();
        BoundFactory boundFactory = (BoundFactory) this.filterMessages;
        if (!BoundFactory.excludesClass(type)) {
            boundFactory.checkMode(serialize);
            // 136 is Modifier.STATIC (8) plus Modifier.TRANSIENT (128), so static, transient and
            // synthetic fields are excluded, as are fields whose type BoundFactory excludes.
            if ((f.getModifiers() & 136) == 0 && !f.isSynthetic() && !BoundFactory.excludesClass(f.getType())) {
                List list = serialize ? boundFactory.serializeExclusions : boundFactory.deserializeExclusions;
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        throw GalleryUtils.castFailure(it);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Mode 1 prints the second class, then the first, then the adapter.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return super.toString();
            default:
                return "Factory[type=" + ((Class) this.filterMessages).getName() + "+" + ((Class) this.factory).getName() + ",adapter=" + ((ValueAdapter) this.samples) + "]";
        }
    }
}
