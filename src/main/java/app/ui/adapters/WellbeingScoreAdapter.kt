package app.ui.adapters

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemIconBaseBinding
import base.wysa.R
import base.wysa.model.WellbeingScore

/**
 * Every score item shares the single click listener passed in.
 */
class WellbeingScoreAdapter(private val scores: ArrayList<WellbeingScore>, private val clickListener: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ScoreViewHolder instances.
        val myHolder = holder as ScoreViewHolder
        val model = scores.get(position)
        val context = myHolder.itemView.context

        // Views are bound only when all four fields are non-empty. Otherwise a recycled holder
        // keeps the text and drawables of the item it showed before.
        if (!TextUtils.isEmpty(model.title) && !TextUtils.isEmpty(model.tintColor)
            && !TextUtils.isEmpty(model.progression) && !TextUtils.isEmpty(model.score.toString())
        ) {
            myHolder.binding.countText.text = model.scoreString
            myHolder.binding.nameText.text = model.title
            // Color.parseColor throws IllegalArgumentException for a tint string it cannot parse,
            // such as one without the leading '#'.
            myHolder.binding.nameText.setTextColor(Color.parseColor(model.tintColor))

            // Titles are matched exactly and case-sensitively. Only "Mind", "Sleep" and "Body" set
            // the circle and arrow; any other title keeps the previous drawables.
            if (model.title == "Mind") {
                myHolder.binding.circleView.background = ContextCompat.getDrawable(
                    myHolder.itemView.context,
                    R.drawable.circle_mind
                )

                // Any progression other than "+" shows the down arrow.
                myHolder.binding.arrowIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (model.progression == "+") R.drawable.mind_arrow_up else R.drawable.mind_arrow_down
                    )
                )

            } else if (model.title == "Sleep") {
                myHolder.binding.circleView.background = ContextCompat.getDrawable(
                    myHolder.itemView.context,
                    R.drawable.circle_sleep
                )

                myHolder.binding.arrowIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (model.progression == "+") R.drawable.sleep_arrow_up else R.drawable.sleep_arrow_down
                    )
                )

            } else if (model.title == "Body") {
                myHolder.binding.circleView.background = ContextCompat.getDrawable(
                    myHolder.itemView.context,
                    R.drawable.circle_body
                )

                myHolder.binding.arrowIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (model.progression == "+") R.drawable.body_arrow_up else R.drawable.body_arrow_down
                    )
                )
            }
        }

        // This is set outside the check, so items with incomplete data still respond to clicks.
        myHolder.itemView.setOnClickListener(clickListener)
    }

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding =  DataBindingUtil.inflate<ItemIconBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.wellbeing_score_component,
            parent,
            false
        )
        return ScoreViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return scores.size
    }

    class ScoreViewHolder(val binding: ItemIconBaseBinding) : RecyclerView.ViewHolder(binding.root)

}
