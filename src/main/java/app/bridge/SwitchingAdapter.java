/*
 * Packs many single-method callback interfaces into one class, so one type can be handed to each
 * library that asks for a callback. The int kind fixed at construction picks the branch inside
 * each method that switches on it, and some methods ignore it. The Tink methods convert AES-EAX
 * and AES-GCM parameters and keys to and from their protobuf serializations, checking the type
 * URL, and for keys the version, when reading. A kind with no matching case takes that method's
 * default branch, so the argument must suit the default's cast.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.util.Function;
import androidx.core.splashscreen.SplashScreen;

import coil.EventListener;
import coil.request.ImageRequest;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.services.internal.context.SimpleCallback;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.j;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesEaxKeyFormat;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmKeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.urbanairship.actions.ActionRunRequest;

import io.opentelemetry.instrumentation.api.instrumenter.Instrumenter;
import io.opentelemetry.instrumentation.api.instrumenter.InstrumenterBuilder;
import io.opentelemetry.instrumentation.api.instrumenter.g_2;

import java.security.GeneralSecurityException;
import java.util.List;

public final class SwitchingAdapter
        implements Transformer,
        TransportScheduleCallback,
        SplashScreen.KeepOnScreenCondition,
        Function,
        EventListener.Factory,
        AdobeCallback,
        SimpleCallback,
        j,
        LibraryVersionComponent.VersionExtractor,
        ComponentRegistrarProcessor,
        Deferred.DeferredHandler,
        g_2,
        ParametersSerializer.ParametersSerializationFunction,
        ParametersParser.ParametersParsingFunction,
        KeySerializer.KeySerializationFunction,
        KeyParser.KeyParsingFunction {

    // Selects which of the callback behaviours this instance provides.
    public final int kind;

    /**
     * kind never changes after construction, so each instance always answers with the same branch
     * of each method.
     */
    public SwitchingAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a new Instrumenter from the builder on every call, whatever the kind.
     */
    @Override
    public Instrumenter a(InstrumenterBuilder instrumenterBuilder) {
        return new Instrumenter(instrumenterBuilder);
    }

    /**
     * Always false, so this condition never holds the splash screen on screen.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }

    @Override
    public Object apply(Object arg) {
        // Kinds 0, 2, 4 and 8 to 12 have their own case; every other kind, such as 1 or 3, reaches
        // default and casts the argument to Throwable, so any other argument throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) arg);
            case 2:
                // Serialises the metric protobuf to its wire-format bytes.
                return ((PerfMetric) arg).toByteArray();
            case 4:
                return ActionRunRequest.createRequest((String) arg);
            case 8:
                return SQLiteEventStore.s((Cursor) arg);
            case 9:
                return SQLiteEventStore.c((Cursor) arg);
            case 10:
                return SQLiteEventStore.m((SQLiteDatabase) arg);
            case 11:
                return SQLiteEventStore.A((Cursor) arg);
            case 12:
                return SQLiteEventStore.t((Throwable) arg);
            default:
                return SQLiteEventStore.e((Throwable) arg);
        }
    }

    @Override
    public void call(Object arg) {
        // Kind 6 forwards the event to MobileCore; every other kind expects an Activity and
        // collects launch information from it.
        switch (kind) {
            case 6:
                MobileCore.dispatchEvent((Event) arg);
                break;
            default:
                MobileCore.collectLaunchInfo((Activity) arg);
                break;
        }
    }

    /**
     * Delegates to the factory's static helper for the request, whatever the kind.
     */
    @Override
    public EventListener create(ImageRequest imageRequest) {
        return EventListener.Factory.b(imageRequest);
    }

    @Override
    public String extract(Object arg) {
        // Kinds 14, 15 and 16 each pick their own extractor, and all other kinds use
        // FirebaseCommonRegistrar.a; each extractor reads from the given Context.
        switch (kind) {
            case 14:
                return FirebaseCommonRegistrar.c((Context) arg);
            case 15:
                return FirebaseCommonRegistrar.b((Context) arg);
            case 16:
                return FirebaseCommonRegistrar.d((Context) arg);
            default:
                return FirebaseCommonRegistrar.a((Context) arg);
        }
    }

    /**
     * Does nothing with the provider, for any kind.
     */
    @Override
    public void handle(Provider provider) {
    }

    /**
     * Ignores the scheduling result, so an exception passed here is neither logged nor rethrown.
     */
    @Override
    public void onSchedule(Exception exc) {
    }

    /**
     * Kind 25 parses an AES-EAX key and every other kind an AES-GCM key, matching serializeKey
     * kind 24 and its default. A wrong type URL throws IllegalArgumentException rather than
     * GeneralSecurityException, so callers that catch only the latter will not see it. A malformed
     * proto or a version other than 0 throws GeneralSecurityException.
     */
    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        Key parseKey;
        switch (kind) {
            case 25:
                // Any other Serialization subtype makes this cast throw ClassCastException before
                // the type URL is checked.
                ProtoKeySerialization aesEaxKeySerialization = (ProtoKeySerialization) serialization;
                if (!aesEaxKeySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    // With the empty extension registry, protobuf extensions in the value are not
                    // recognised.
                    AesEaxKey format = AesEaxKey.parseFrom(
                            aesEaxKeySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (format.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The key size comes from the actual key bytes, so a 32-byte key value gives
                    // 32; the IV size comes from the stored params, and the tag is fixed at 16
                    // bytes.
                    AesEaxParameters aes2 = AesEaxParameters.builder()
                            .setKeySizeBytes(format.getKeyValue().size())
                            .setIvSizeBytes(format.getParams().getIvSize())
                            .setTagSizeBytes(16)
                            .setVariant(com.google.crypto.tink.aead.a_2.c(aesEaxKeySerialization.getOutputPrefixType()))
                            .build();
                    // requireAccess throws GeneralSecurityException when secretKeyAccess is null,
                    // so raw key bytes are copied only for callers holding access. The ID
                    // requirement is carried over from the serialization unchanged.
                    parseKey = com.google.crypto.tink.aead.AesEaxKey.builder()
                            .setParameters(aes2)
                            .setKeyBytes(SecretBytes.copyFrom(format.getKeyValue().toByteArray(), SecretKeyAccess.requireAccess(secretKeyAccess)))
                            .setIdRequirement(aesEaxKeySerialization.getIdRequirementOrNull())
                            .build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
                break;
            default:
                ProtoKeySerialization aesGcmKeySerialization = (ProtoKeySerialization) serialization;
                if (!aesGcmKeySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    AesGcmKey format2 = AesGcmKey.parseFrom(
                            aesGcmKeySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (format2.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The GCM key proto stores no params, so the IV is fixed at 12 bytes and the
                    // tag at 16; only the key size is read, from the key bytes.
                    AesGcmParameters aesParameters = AesGcmParameters.builder()
                            .setKeySizeBytes(format2.getKeyValue().size())
                            .setIvSizeBytes(12)
                            .setTagSizeBytes(16)
                            .setVariant(com.google.crypto.tink.aead.b.b(aesGcmKeySerialization.getOutputPrefixType()))
                            .build();
                    parseKey = com.google.crypto.tink.aead.AesGcmKey.builder()
                            .setParameters(aesParameters)
                            .setKeyBytes(SecretBytes.copyFrom(format2.getKeyValue().toByteArray(), SecretKeyAccess.requireAccess(secretKeyAccess)))
                            .setIdRequirement(aesGcmKeySerialization.getIdRequirementOrNull())
                            .build();
                } catch (InvalidProtocolBufferException e2) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
                break;
        }
        return parseKey;
    }

    /**
     * Kind 23 parses AES-EAX parameters and every other kind AES-GCM parameters, matching
     * serializeParameters kind 22 and its default. Protobuf errors are rethrown as
     * GeneralSecurityException with the original exception as the cause.
     */
    @Override
    public Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        switch (kind) {
            case 23:
                ProtoParametersSerialization aesEaxSerialization = (ProtoParametersSerialization) serialization;
                if (!aesEaxSerialization.getKeyTemplate().getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters: " + aesEaxSerialization.getKeyTemplate().getTypeUrl());
                }
                try {
                    AesEaxKeyFormat format = AesEaxKeyFormat.parseFrom(aesEaxSerialization.getKeyTemplate().getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // Here the key size comes from the format's declared size, because parameters
                    // carry no key bytes.
                    return AesEaxParameters.builder()
                            .setKeySizeBytes(format.getKeySize())
                            .setIvSizeBytes(format.getParams().getIvSize())
                            .setTagSizeBytes(16)
                            .setVariant(com.google.crypto.tink.aead.a_2.c(aesEaxSerialization.getKeyTemplate().getOutputPrefixType()))
                            .build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
                }
            default:
                ProtoParametersSerialization aesGcmSerialization = (ProtoParametersSerialization) serialization;
                if (!aesGcmSerialization.getKeyTemplate().getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters: " + aesGcmSerialization.getKeyTemplate().getTypeUrl());
                }
                try {
                    AesGcmKeyFormat format2 = AesGcmKeyFormat.parseFrom(aesGcmSerialization.getKeyTemplate().getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // Uses the same fixed 12-byte IV and 16-byte tag as the GCM key path, so
                    // parameters and keys read from matching serializations agree.
                    return AesGcmParameters.builder()
                            .setKeySizeBytes(format2.getKeySize())
                            .setIvSizeBytes(12)
                            .setTagSizeBytes(16)
                            .setVariant(com.google.crypto.tink.aead.b.b(aesGcmSerialization.getKeyTemplate().getOutputPrefixType()))
                            .build();
                } catch (InvalidProtocolBufferException e2) {
                    throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e2);
                }
        }
    }

    /**
     * Returns the registrar's components as given, whatever the kind.
     */
    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Kind 24 writes an AES-EAX key and every other kind an AES-GCM key, each as a SYMMETRIC
     * ProtoKeySerialization with the ID requirement passed through. Reading the raw key bytes also
     * goes through requireAccess, which throws when access is null.
     */
    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        Serialization serializeKey;
        switch (kind) {
            case 24:
                com.google.crypto.tink.aead.AesEaxKey aesEaxKey = (com.google.crypto.tink.aead.AesEaxKey) key;
                // The EAX proto keeps the params, so the IV size survives a round trip through
                // parseKey kind 25.
                AesEaxKey format = AesEaxKey.newBuilder()
                        .setParams(com.google.crypto.tink.aead.a_2.a(aesEaxKey.getParameters()))
                        .setKeyValue(ByteString.copyFrom(aesEaxKey.getKeyBytes().toByteArray(SecretKeyAccess.requireAccess(secretKeyAccess))))
                        .build();
                serializeKey = ProtoKeySerialization.create(
                        "type.googleapis.com/google.crypto.tink.AesEaxKey",
                        format.toByteString(),
                        KeyData.KeyMaterialType.SYMMETRIC,
                        com.google.crypto.tink.aead.a_2.b(aesEaxKey.getParameters().getVariant()),
                        aesEaxKey.getIdRequirementOrNull()
                );
                break;
            default:
                com.google.crypto.tink.aead.AesGcmKey aesGcmKey = (com.google.crypto.tink.aead.AesGcmKey) key;
                com.google.crypto.tink.aead.b.c(aesGcmKey.getParameters());
                // The GCM proto holds only the key value; parseKey sets the IV and tag sizes back
                // to their fixed values.
                AesGcmKey format2 = AesGcmKey.newBuilder()
                        .setKeyValue(ByteString.copyFrom(aesGcmKey.getKeyBytes().toByteArray(SecretKeyAccess.requireAccess(secretKeyAccess))))
                        .build();
                serializeKey = ProtoKeySerialization.create(
                        "type.googleapis.com/google.crypto.tink.AesGcmKey",
                        format2.toByteString(),
                        KeyData.KeyMaterialType.SYMMETRIC,
                        com.google.crypto.tink.aead.b.a(aesGcmKey.getParameters().getVariant()),
                        aesGcmKey.getIdRequirementOrNull()
                );
                break;
        }
        return serializeKey;
    }

    /**
     * Kind 22 produces an AES-EAX key template and every other kind an AES-GCM one; the template's
     * value is a serialized key format, not key material.
     */
    @Override
    public Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        Serialization serializeParameters;
        switch (kind) {
            case 22:
                AesEaxParameters aesEaxParameters = (AesEaxParameters) parameters;
                // EAX templates store the params and the key size, so 16-byte keys with 16-byte
                // IVs come back through parseParameters kind 23 with those sizes and a 16-byte
                // tag.
                KeyTemplate asProto = KeyTemplate.newBuilder()
                        .setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey")
                        .setValue(AesEaxKeyFormat.newBuilder()
                                .setParams(com.google.crypto.tink.aead.a_2.a(aesEaxParameters))
                                .setKeySize(aesEaxParameters.getKeySizeBytes())
                                .build()
                                .toByteString())
                        .setOutputPrefixType(com.google.crypto.tink.aead.a_2.b(aesEaxParameters.getVariant()))
                        .build();
                serializeParameters = ProtoParametersSerialization.create(asProto);
                break;
            default:
                AesGcmParameters aesGcmParameters = (AesGcmParameters) parameters;
                com.google.crypto.tink.aead.b.c(aesGcmParameters);
                // GCM templates store only the key size, which matches the fixed IV and tag that
                // parseParameters applies.
                KeyTemplate proto = KeyTemplate.newBuilder()
                        .setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey")
                        .setValue(AesGcmKeyFormat.newBuilder()
                                .setKeySize(aesGcmParameters.getKeySizeBytes())
                                .build()
                                .toByteString())
                        .setOutputPrefixType(com.google.crypto.tink.aead.b.a(aesGcmParameters.getVariant()))
                        .build();
                serializeParameters = ProtoParametersSerialization.create(proto);
                break;
        }
        return serializeParameters;
    }
}
