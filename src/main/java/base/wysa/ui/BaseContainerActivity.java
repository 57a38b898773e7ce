/*
 * Inflates the container layout and places exactly one fragment in it, chosen from the launch
 * intent. Activity results are forwarded to the chat fragment when one was created.
 */
package base.wysa.ui;

import app.ui.binding.FragmentContainerBaseBinding;
import app.elrevo.ui.ElreVoFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;

/**
 * Hosts one fragment chosen by intent extras. "tools" gives a ElreVoFragment and takes priority
 * over "SESSION_RESUMED". Otherwise a BaseChatFragment is shown, resuming or starting a new chat.
 */
public class BaseContainerActivity extends NavigationHelperActivity  {

    public FragmentContainerBaseBinding binding;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the chat branches of onCreate assign baseChatFragment. While it is null, results
        // stop at the superclass.
        if (baseChatFragment != null) {
            baseChatFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_container_layout);

        if (getIntent().hasExtra("tools")) {
            Bundle extras = getIntent().getExtras();
            ElreVoFragment elreVoFragment = new ElreVoFragment();
            // The activity itself is the fragment's listener, and the fragment receives all of the
            // intent extras as its arguments.
            elreVoFragment.elreVoListener = this;
            elreVoFragment.useSdkData = true;
            elreVoFragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().replace(
                    binding.fragmentContainer.getId(),
                    elreVoFragment).commitAllowingStateLoss();
        } else if (getIntent().hasExtra("SESSION_RESUMED")) {
            Bundle args = new Bundle();
            args.putBoolean("start-new-chat", false);
            baseChatFragment = new BaseChatFragment();
            baseChatFragment.setArguments(args);

            // resumeSession is static, so every BaseChatFragment instance shares it. The new-chat
            // branch sets it back to false.
            BaseChatFragment.resumeSession = true;
            getSupportFragmentManager().beginTransaction().replace(
                    binding.fragmentContainer.getId(),
                    baseChatFragment).commitAllowingStateLoss();
        } else {
            Bundle extras;
            // When the intent has extras, they are reused as the fragment's arguments, so caller
            // extras reach the fragment together with start-new-chat=true.
            if (getIntent().getExtras() != null) {
                extras = getIntent().getExtras();
            } else {
                extras = new Bundle();
            }
            baseChatFragment = new BaseChatFragment();
            extras.putBoolean("start-new-chat", true);
            BaseChatFragment.resumeSession = false;
            baseChatFragment.setArguments(extras);

            getSupportFragmentManager().beginTransaction().replace(
                    binding.fragmentContainer.getId(),
                    baseChatFragment).commitAllowingStateLoss();
        }
    }
}
