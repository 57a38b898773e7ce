/*
 * Gson TypeToken capturing HomeScreen.Data, used to read cached home JSON. The view model argument
 * is ignored.
 */
package app.home;

import base.wysa.model.HomeScreen;

import com.google.gson.reflect.TypeToken;

public class HomeDataTypeToken extends TypeToken<HomeScreen.Data> {

    public HomeDataTypeToken(HomeViewModel viewModel) {
    }
}
