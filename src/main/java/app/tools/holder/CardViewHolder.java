/*
 * Binds cards from a HomeViewModel's card list into a data-binding layout and provides static
 * helpers for their Lottie animations. bindCategory pushes the model, position and two flags into
 * the binding. For compat cards it starts an asynchronous Lottie load, then it toggles a trailing
 * spacer and flushes the bindings. playLottie, fadeInView and logLottieFailure are static and need
 * no holder instance.
 */
package app.tools.holder;

import app.LottieErrorListener;
import app.LottieResultListener;
import app.LottieRunnable;
import app.home.HomeViewModel;
import app.common2.AppUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public ViewDataBinding binding;

    public CardViewHolder(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindCategory(HomeViewModel viewModel, int position, boolean firstCardExists) {
        // data-binding variable ids of the card layouts
        binding.setVariable(40,viewModel);
        binding.setVariable(27,position);
        String title = viewModel.cardList.get(position).getCategoryTitle();
        // This flag is true when the category title is null or empty.
        binding.setVariable(10,(TextUtils.isEmpty(title)));
        // This flag is true only when the tags list is null; an empty list gives false.
        binding.setVariable(11,(viewModel.cardList.get(position).getTags()==null));
        if ("wysa_card_compat".equals(viewModel.cardList.get(position).getCardType())) {
            LottieAnimationView lottieAnimationView = binding.getRoot().findViewById(R.id.lottie_view);
            if(lottieAnimationView!=null) {
                String lottieUrl =  viewModel.cardList.get(position).getLottieUrl();
                    // The composition loads asynchronously from the card's URL. The result
                    // listener receives the view and the failure listener receives the URL, each
                    // with the argument 1.
                    LottieCompositionFactory.fromUrl(itemView.getContext(),lottieUrl)
                            .addListener(new LottieResultListener(lottieAnimationView, 1))
                            .addFailureListener(new LottieErrorListener(lottieUrl,1));
            }
            }

        if(binding.getRoot().findViewById(R.id.extra_space_view)!=null){
            // The spacer shows only under the last card and only when firstCardExists is true. For
            // example, with 5 cards it appears at position 4, and every other position hides it,
            // which also resets recycled rows.
            if(firstCardExists && position==(viewModel.cardList.size()-1)){
                binding.getRoot().findViewById(R.id.extra_space_view).setVisibility(View.VISIBLE);
            }else{
                binding.getRoot().findViewById(R.id.extra_space_view).setVisibility(View.GONE);
            }
        }

        // Applies the new variables now rather than on the next frame, so a recycled row does not
        // briefly show the previous card.
        binding.executePendingBindings();
    }

    public static void playLottie(LottieAnimationView lottieAnimationView,LottieComposition composition) {
        lottieAnimationView.setComposition(composition);
        lottieAnimationView.playAnimation();
        // (1000*3)/2 gives a 1500 ms delay before the LottieRunnable runs on the view.
        lottieAnimationView.postDelayed(new LottieRunnable(lottieAnimationView,1), (1000*3)/2);
    }

    public static void fadeInView(LottieAnimationView lottieAnimationView) {
        if (!(lottieAnimationView.getVisibility() == View.VISIBLE)) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            AppUtils.fadeIn(lottieAnimationView, 1000);
        }
    }

    public static void logLottieFailure(String url,Throwable throwable){
        Bundle bundle = new Bundle();
        bundle.putString("FILENAME",AppUtils.fileNameWithoutExtension(url));
        bundle.putString("URI",url);
        // DOMAIN is left out when no host can be extracted. REASON falls back to an empty string
        // when the throwable has no message.
        if(AppUtils.extractHost(url)!=null)
        bundle.putString("DOMAIN",AppUtils.extractHost(url));
        bundle.putString("STATUS","failure");
        bundle.putString("REASON",throwable.getLocalizedMessage()!=null?AppUtils.truncate(throwable.getLocalizedMessage()):"");
        BaseChatApplication.logEvent(new Constants.EventProperty("LOTTIE_LOADING_FAILED",bundle));
    }
}
