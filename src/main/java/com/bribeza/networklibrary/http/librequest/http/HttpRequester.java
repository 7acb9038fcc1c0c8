package com.bribeza.networklibrary.http.librequest.http;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.annotation.NonNull;

import com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.AirBarrierResponder_2;
import okhttp3.ConicEffectUndeclared_2;
import okhttp3.HaloDialogDropping_2;
import okhttp3.PoloRefinedCollection_2;
import okhttp3.SeekLinkingInteractions_2;
import okhttp3.TryPatternSubtract_2;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpRequester {

    public static final AirBarrierResponder_2 JSON = AirBarrierResponder_2.StoreLegibleAccessory("application/json; charset=utf-8");

    private ConicEffectUndeclared_2 client;

    /**
     * A null config builds a client with the builder's own defaults, with no timeouts, logging or
     * extra interceptor.
     */
    public HttpRequester(ClientConfig clientConfig) {
        ConicEffectUndeclared_2.FarsiMetricsPresentation_2 builder = new ConicEffectUndeclared_2.FarsiMetricsPresentation_2();

        if (clientConfig != null) {

            HttpLoggingInterceptor logging = null;
            // The logging interceptor is added only when the configuration check is true, and at
            // BODY level it covers request and response bodies.
            if (FarsiMetricsPresentation_2.FarsiMetricsPresentation.SoftSecondsInterlace()) {
                logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.FarsiMetricsPresentation_2() {
                    @Override
                    public void FarsiMetricsPresentation(String message) {
                    }
                });
                logging.QuotaOptionDestination(HttpLoggingInterceptor.Level.BODY);
            }

            if (logging != null) {
                builder.YearsScalingAdvances(logging);
            }
            // All three timeouts are taken as milliseconds, so ClientConfig values must be in
            // milliseconds, for example 15000 for 15 s.
            builder.SoftSecondsInterlace(clientConfig.connectTimeout, TimeUnit.MILLISECONDS)
                    .CyclePrepareTransmission(clientConfig.readTimeout, TimeUnit.MILLISECONDS)
                    .EyeLicenseDesignated(clientConfig.writeTimeout, TimeUnit.MILLISECONDS);

            //设置拦截器
            PoloRefinedCollection_2 extra = clientConfig.extra;
            // The extra interceptor is added after the logging one, and only when it is not null.
            if (extra != null) builder.IosRespondLyricist(extra);
        }

        client = builder.ShearSignerFootnote();
    }

    public HaloDialogDropping_2 get(String url, Map<String, String> headers) {
        TryPatternSubtract_2.FarsiMetricsPresentation_2 requestBuilder =
                new TryPatternSubtract_2.FarsiMetricsPresentation_2()
                        .SeekLinkingInteractions(url).QuotaOptionDestination();
        // A null or empty header map adds no headers. Each entry is added once, in the map's
        // iteration order.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.FarsiMetricsPresentation(entry.getKey(), entry.getValue());
            }
        }
        TryPatternSubtract_2 request = requestBuilder.FileTremorEstablish();
        return client.FarsiMetricsPresentation(request);
    }


    public HaloDialogDropping_2 post(@NonNull String url, @BloodAtomicPrioritizes_2 Map<String, String> headers,
                                     @BloodAtomicPrioritizes_2 String jsonString) {
        // A null jsonString becomes an empty body. The request still carries the JSON content
        // type.
        TryPatternSubtract_2.FarsiMetricsPresentation_2 requestBuilder =
                new TryPatternSubtract_2.FarsiMetricsPresentation_2()
                        .SeekLinkingInteractions(url)
                        .MinorPromiseInteraction(SeekLinkingInteractions_2.create(
                                JSON,
                                ((jsonString == null) ? "" : jsonString)));
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.FarsiMetricsPresentation(entry.getKey(), entry.getValue());
            }
        }
        TryPatternSubtract_2 request = requestBuilder.FileTremorEstablish();
        return client.FarsiMetricsPresentation(request);
    }

    public HaloDialogDropping_2 post(@NonNull String url, @BloodAtomicPrioritizes_2 Map<String, String> headers,
                                     @BloodAtomicPrioritizes_2 byte[] bytes) {
        // A null array becomes a zero-length body. Bytes are labelled with the same JSON content
        // type as strings.
        TryPatternSubtract_2.FarsiMetricsPresentation_2 requestBuilder =
                new TryPatternSubtract_2.FarsiMetricsPresentation_2()
                        .SeekLinkingInteractions(url)
                        .MinorPromiseInteraction(SeekLinkingInteractions_2.create(
                                JSON,
                                ((bytes == null)
                                        ? new byte[0]
                                        : bytes)));
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.FarsiMetricsPresentation(entry.getKey(), entry.getValue());
            }
        }
        TryPatternSubtract_2 request = requestBuilder.FileTremorEstablish();
        return client.FarsiMetricsPresentation(request);
    }
}
