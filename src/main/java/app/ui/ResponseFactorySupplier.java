/*
 * No-argument supplier whose kind code, fixed at construction, selects the value invoke returns.
 * Most kinds return a serializer from an API request or response type's createSerializer or
 * createChildSerializer. The rest return Unit, Boolean.TRUE, a shared lambda instance or a zero
 * PackedOffset. One class covers all these small factories, so callers must pass the right code; a
 * wrong one yields an unrelated value of a different type.
 */
package app.ui;

import app.dispatch.DispatchConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.bridera.beltara.api.request.AuthServerRequest;
import org.bridera.beltara.api.response.PremiumType;
import org.bridera.beltara.api.response.TutorialResponse;
import org.bridera.beltara.api.response.content.CategoriesContentResponse;
import org.bridera.beltara.api.response.content.CategoryContentResponse;
import org.bridera.beltara.api.response.content.ItemContentResponse;
import org.bridera.beltara.api.response.html_banners.HtmlBannersSpecificResponse;
import org.bridera.beltara.api.response.proofs.GenerateProofResponse;
import org.bridera.beltara.api.response.proofs.TracksWithProofResponse;
import org.bridera.beltara.api.response.random_lyrics.CompletionsBodyRequest;
import org.bridera.beltara.api.response.random_lyrics.TextCompletionResponse;
import org.bridera.beltara.api.response.singer.SingerData;
import org.bridera.beltara.api.response.singer.SingerListPageResponse;
import org.bridera.beltara.api.response.vocal.VocalData;

import app.defaults.DefaultLambda;
import app.geometry.PackedOffset;

public final class ResponseFactorySupplier implements Function0 {
    /**
     * Read on every invoke. Listed codes run from 0 through 28, and every other value, negative
     * ones included, falls to the default branch.
     */
    public final int kind;

    public ResponseFactorySupplier(int i10) {
        this.kind = i10;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Codes 0, 1, 12 and 18 through 21 produce no value of their own and return Unit.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // Code 2 reads DispatchConstants.value into a local and then always returns
                // Boolean.TRUE, whatever that value is.
                float value = DispatchConstants.value;
                return Boolean.TRUE;
            case 3:
                // Codes 3 to 11 cover the auth request and purchase types, the premium type, the
                // tutorial, category and item content, and the HTML banners. Of these, 10 and 11
                // give the banner type's own serializer and its child serializer.
                return AuthServerRequest.createSerializer();
            case 4:
                return AuthServerRequest.PurchaseType.createSerializer();
            case 5:
                return PremiumType.createSerializer();
            case 6:
                return TutorialResponse.createSerializer();
            case 7:
                return CategoriesContentResponse.createSerializer();
            case 8:
                return CategoryContentResponse.createSerializer();
            case 9:
                return ItemContentResponse.createSerializer();
            case 10:
                return HtmlBannersSpecificResponse.createSerializer();
            case 11:
                return HtmlBannersSpecificResponse.createChildSerializer();
            case 12:
                return Unit.INSTANCE;
            case 13:
                return GenerateProofResponse.ProofData.createSerializer();
            case 14:
                return GenerateProofResponse.ProofData.Status.createSerializer();
            case 15:
                return TracksWithProofResponse.createSerializer();
            case 16:
                return CompletionsBodyRequest.createSerializer();
            case 17:
                return TextCompletionResponse.createSerializer();
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return DefaultLambda.INSTANCE;
            case 23:
                return SingerData.createSerializer();
            case 24:
                return SingerData.Status.createSerializer();
            case 25:
                return SingerListPageResponse.createSerializer();
            case 26:
                // Codes 26 and 27 allocate a new PackedOffset of 0L on each call rather than
                // returning a shared instance.
                return new PackedOffset(0L);
            case 27:
                return new PackedOffset(0L);
            case 28:
                return VocalData.createSerializer();
            // The default also serves code 29 and any out-of-range code, returning the VocalData
            // status serializer.
            default:
                return VocalData.Status.createSerializer();
        }
    }
}
