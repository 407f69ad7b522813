/*
 * Builds one flat list of section headers and radio rows: favourites, own radios, recommended
 * radios and all radios, each header followed by its rows, then the propose and add action rows.
 * The type of each entry picks the layout and holder, and binding fills either a radio row or a
 * header. The add and remove methods edit the favourites and own sections in place, finding
 * positions from the sizes of favouriteRadios and ownRadios. None of them calls a notify method.
 * The filter swaps visibleItems between the full list and a search result, then redraws every row.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.radio3.RadioStation as Radio
import app.dialog.TypedItem as TypedHolderObject
import app.radio2.RadioUtils
import com.cylerex.czradio.R
import com.cylerex.skradio.MyApplication

/**
 * Adapter for displaying radio stations and some other items.
 * It also provides a filter.
 */
class RadiosAdapter(private val ctx: Context, all: List<Radio>,
                    private val onRadioClickListener: View.OnClickListener,
                    private val onProposeClickListener: View.OnClickListener?,
                    private val onAddClickListener: View.OnClickListener?,
                    private val onIconClickListener: View.OnClickListener?,
                    private val onLongClickListener: View.OnLongClickListener?,
                    hideActions: Boolean)
    : RecyclerView.Adapter<ViewHolder>(), Filterable {
    private val filter = RadioFilter()
    private val ownRadios = ArrayList<Radio>()
    /**
     * Holds the favourites in the same order as their rows in items, so index i here is items
     * position i + 1.
     */
    private val favouriteRadios = ArrayList<Radio>()
    /**
     * Full list in section order; the position arithmetic in the add and remove methods depends on
     * its header-then-rows layout.
     */
    private val items: MutableList<TypedHolderObject>
    /**
     * Is the very same list object as items until a non-empty query is published, then a separate
     * filtered list, so later edits to items stay hidden until the filter runs again.
     */
    private var visibleItems: MutableList<TypedHolderObject>
    /**
     * The type stored on each entry decides which layout and holder onCreateViewHolder builds for
     * it.
     */
    override fun getItemViewType(position: Int): Int {
        return visibleItems[position].type
    }

    /**
     * Appends the radio as the last favourite row without re-sorting; the first favourite also
     * creates the header at 0. Example: with 2 favourites (header 0, rows 1 and 2), the new row
     * goes to 2 + 1 = 3, and every later section shifts down by one.
     */
    fun addFavourite(ctx: Context, radio: Radio) {
        if (favouriteRadios.size == 0) {
            items.add(0, TypedHolderObject(ITEM_TYPE_FAVOURITES,
                ctx.getString(R.string.favourite_radios),
                ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_heart, ctx.theme)))
            items.add(1, TypedHolderObject(ITEM_TYPE_RADIO, radio))
        } else {
            items.add(favouriteRadios.size + 1, TypedHolderObject(ITEM_TYPE_RADIO, radio))
        }
        favouriteRadios.add(radio)
    }

    fun addOwnRadio(ctx: Context, radio: Radio) {
        // The own section starts right after the favourites header and rows, or at 0 when there
        // are no favourites. Example: with 2 favourites and 3 own radios, the own header is at 3,
        // its rows at 4 to 6, and the new row goes to 3 + 3 + 1 = 7.
        var ownPosition = 0
        if (favouriteRadios.size == 0) {
            ownPosition = 0
        } else {
            ownPosition = favouriteRadios.size + 1
        }
        if (ownRadios.size == 0) {
            items.add(ownPosition,
                TypedHolderObject(ITEM_TYPE_OWN,
                    ctx.getString(R.string.own_radios),
                    ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_user, ctx.theme)))
            items.add(ownPosition + 1, TypedHolderObject(ITEM_TYPE_OWN_RADIO, radio))
        } else {
            items.add(ownPosition + ownRadios.size + 1, TypedHolderObject(ITEM_TYPE_OWN_RADIO, radio))
        }
        ownRadios.add(radio)
    }

    fun removeFavourite(radio: Radio?) {
        // A null radio throws here; so does one in removeOwnRadio.
        val i = RadioUtils.indexOfRadio(favouriteRadios, radio!!)
        // A radio that is not found leaves both lists unchanged.
        if (i > -1) {
            if (favouriteRadios.size == 1) {
                // Removing the last favourite drops row 1 before header 0; in the other order the
                // row would shift to 0 and index 1 would hit the next section.
                items.removeAt(1)
                items.removeAt(0)
            } else {
                items.removeAt(i + 1)
            }
            favouriteRadios.removeAt(i)
        }
    }

    fun removeOwnRadio(radio: Radio?) {
        // The section start is taken before any removal, and favourites, which sit above it, are
        // only touched after the own rows are gone.
        var ownPosition = 0
        if (favouriteRadios.size == 0) {
            ownPosition = 0
        } else {
            ownPosition = favouriteRadios.size + 1
        }
        val i = RadioUtils.indexOfRadio(ownRadios, radio!!)
        if (i > -1) {
            if (ownRadios.size == 1) {
                // Row first, then header, for the same index-shift reason as with favourites.
                items.removeAt(ownPosition + 1)
                items.removeAt(ownPosition)
            } else {
                items.removeAt(ownPosition + i + 1)
            }
            ownRadios.removeAt(i)
            // An own radio is also dropped from favourites; if it is not a favourite, that call
            // finds index -1 and does nothing.
            removeFavourite(radio)
        }
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = visibleItems[position]
        // Plain and icon rows share BaseRadioHolder, so one branch binds both. Each view's tag
        // holds the holder, so code handed only the clicked view can reach getRadio.
        if (holder is BaseRadioHolder) {
            val radio = item.value as Radio
            holder.setRadio(radio)
            holder.titleView.text = radio.name
            holder.titleView.tag = holder
            val iconView = holder.iconView
            if (iconView != null) {
                iconView.tag = holder
            }
            if (radio.isFavourite) {
                // Only favourites get the long-click listener; a reused row drops the one it had.
                holder.titleView.setOnLongClickListener(onLongClickListener)
            } else {
                holder.titleView.setOnLongClickListener(null)
            }
        } else if (holder is TitleHolder) {
            // Header and action entries carry their text as value and their drawable as icon.
            holder.titleView.text = item.value.toString()
            holder.iconView.setImageDrawable(item.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ITEM_TYPE_RADIO, ITEM_TYPE_ALL_RADIO -> {
                val vStation = inflater.inflate(R.layout.list_item, parent, false)
                // Plain rows, including favourite and recommended ones, make the whole row
                // clickable.
                vStation.setOnClickListener(onRadioClickListener)
                return PlainRadioHolder(vStation)
            }
            ITEM_TYPE_OWN_RADIO -> {
                val vStation = inflater.inflate(R.layout.list_item_own, parent, false)
                // Own rows attach the radio listener only to the name, leaving the icon to the
                // icon listener. With no icon listener the icon is hidden.
                vStation.findViewById<View>(R.id.tv_radio_name).setOnClickListener(onRadioClickListener)
                if (onIconClickListener != null) vStation.findViewById<View>(R.id.iv_item_icon)
                    .setOnClickListener(onIconClickListener) else vStation.findViewById<View>(R.id.iv_item_icon).visibility =
                    View.GONE
                return IconRadioHolder(vStation)
            }
            ITEM_TYPE_PROPOSE -> {
                val vProposeAction = inflater.inflate(R.layout.list_title_item, parent, false)
                // Action rows reuse the header layout and get a listener only when one was given.
                onProposeClickListener?.let { vProposeAction.setOnClickListener(it) }
                return TitleHolder(vProposeAction)
            }
            ITEM_TYPE_ADD -> {
                val vAddAction = inflater.inflate(R.layout.list_title_item, parent, false)
                onAddClickListener?.let { vAddAction.setOnClickListener(it) }
                return TitleHolder(vAddAction)
            }
            else -> {
                // Section headers (favourites, own, recommended, all) get no click listener.
                val vTitle = inflater.inflate(R.layout.list_title_item, parent, false)
                return TitleHolder(vTitle)
            }
        }
    }

    /**
     * Remembers the bound radio and exposes the title view. iconView is null unless a subclass
     * supplies one.
     */
    abstract class BaseRadioHolder(v: View) : ViewHolder(v) {
        private var radio: Radio? = null
        val titleView: TextView = v.findViewById(R.id.tv_radio_name)
        open val iconView: ImageView?
            get() = null

        fun getRadio(): Radio? {
            return radio
        }

        fun setRadio(radio: Radio?) {
            this.radio = radio
        }
    }

    class PlainRadioHolder(v: View) : BaseRadioHolder(v)

    class IconRadioHolder(v: View) : BaseRadioHolder(v) {
        override val iconView: ImageView = v.findViewById(R.id.iv_item_icon)

    }

    /**
     * Serves both section headers and action rows, which share one layout.
     */
    class TitleHolder(itemView: View) : ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_item_title)
        val iconView: ImageView = itemView.findViewById(R.id.iv_item_icon)

    }

    companion object {
        /**
         * Favourite and recommended rows share ITEM_TYPE_RADIO, so they bind and click exactly
         * like plain rows.
         */
        private const val ITEM_TYPE_RADIO = 1
        private const val ITEM_TYPE_OWN = 9
        private const val ITEM_TYPE_OWN_RADIO = 2
        private const val ITEM_TYPE_ALL = 6
        private const val ITEM_TYPE_ALL_RADIO = 3
        private const val ITEM_TYPE_PROPOSE = 4
        private const val ITEM_TYPE_ADD = 5
        private const val ITEM_TYPE_FAVOURITES = 7
        private const val ITEM_TYPE_RECOMMENDED = 8
    }

    /**
     * Collects radios into sections, then appends headers and rows in fixed order. With
     * hideActions set, no favourite, own or recommended radios are collected, so only the
     * all-radios section remains and no action rows are added. A radio flagged several ways
     * appears in each matching section as well as in the all section.
     */
    init {
        items = ArrayList()
        val recommendedRadios = ArrayList<Radio>()
        if (!hideActions) {
            for (radio in all) {
                if (radio.isFavourite) {
                    favouriteRadios.add(radio)
                }
                if (radio.isOwn) {
                    ownRadios.add(radio)
                }
                if (radio.isRecommended) {
                    recommendedRadios.add(radio)
                }
            }
        }
        val resources = ctx.resources
        if (favouriteRadios.isNotEmpty()) {
            // Favourites are sorted only here; later additions through addFavourite are not
            // re-sorted.
            favouriteRadios.sortWith(Radio.Companion.favouriteComparator())
            items.add(TypedHolderObject(ITEM_TYPE_FAVOURITES,
                ctx.getString(R.string.favourite_radios),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_heart, ctx.theme)))
            items.addAll(ArrayList<TypedHolderObject>(favouriteRadios.size).apply {
                for (r in favouriteRadios) {
                    add(TypedHolderObject(ITEM_TYPE_RADIO, r))
                }
            })
        }
        if (ownRadios.isNotEmpty()) {
            items.add(TypedHolderObject(ITEM_TYPE_OWN,
                ctx.getString(R.string.own_radios),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_user, ctx.theme)))
            items.addAll(ArrayList<TypedHolderObject>(ownRadios.size).apply {
                for (r in ownRadios) {
                    add(TypedHolderObject(ITEM_TYPE_OWN_RADIO, r))
                }
            })
        }
        if (recommendedRadios.isNotEmpty()) {
            recommendedRadios.sortWith(Radio.Companion.recommendedComparator())
            items.add(TypedHolderObject(ITEM_TYPE_RECOMMENDED,
                ctx.getString(R.string.recommended_radios),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_users, ctx.theme)))
            items.addAll(ArrayList<TypedHolderObject>(recommendedRadios.size).apply {
                for (r in recommendedRadios) {
                    add(TypedHolderObject(ITEM_TYPE_RADIO, r))
                }
            })
        }
        if (all.isNotEmpty()) {
            items.add(TypedHolderObject(ITEM_TYPE_ALL,
                ctx.getString(R.string.all_radios),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_reorder, ctx.theme)))
            // The all section keeps the order of the given list.
            items.addAll(ArrayList<TypedHolderObject>(all.size).apply {
                for (r in all) {
                    add(TypedHolderObject(ITEM_TYPE_ALL_RADIO, r))
                }
            })
        }
        if (!hideActions) {
            items.add(TypedHolderObject(ITEM_TYPE_PROPOSE,
                ctx.getString(R.string.propose_radio),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_email_o, ctx.theme)))
            items.add(TypedHolderObject(ITEM_TYPE_ADD,
                ctx.getString(R.string.add_radio),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_add, ctx.theme)))
        }
        // Because both names share one list, add and remove calls show up directly as long as no
        // filtered result is published.
        visibleItems = items
    }

    private inner class RadioFilter : Filter() {
        /**
         * Filter runs this on a worker thread. The query is reduced by extractDomain and then
         * normalizeName before matching.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val str = constraint.toString()
            var query = RadioUtils.extractDomain(str)
            query = RadioUtils.normalizeName(query)
            val results = FilterResults()
            // Returning items itself makes publishResults restore the shared list, so later edits
            // show again.
            if (query.isEmpty()) {
                results.values = items
                results.count = items.size
                return results
            }

            // Only entries of the "all radios" section are searched
            val filteredList = items
                .filter { item: TypedHolderObject -> ITEM_TYPE_ALL_RADIO == item.type && RadioUtils.containsText(RadioUtils.normalizeName(item.title!!), query, 0) }
                .toMutableList()

            // Action rows are added here according to whether listeners exist, not hideActions as
            // in init, and are rebuilt on every query.
            if (onProposeClickListener != null) {
                filteredList.add(TypedHolderObject(ITEM_TYPE_PROPOSE,
                    MyApplication.getInstance().getString(R.string.propose_radio),
                    ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_email_o, ctx.theme)))
            }
            if (onAddClickListener != null) {
                filteredList.add(TypedHolderObject(ITEM_TYPE_ADD,
                    MyApplication.getInstance().getString(R.string.add_radio),
                    ResourcesCompat.getDrawable(ctx.resources, R.drawable.ic_add, ctx.theme)))
            }
            results.values = filteredList
            results.count = filteredList.size
            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filter calls this on the main thread; it replaces the shown list wholesale, so every
            // row is redrawn.
            visibleItems = results.values as ArrayList<TypedHolderObject>
            notifyDataSetChanged()
        }
    }

    /**
     * Passes hideActions as true and no extra listeners, giving only the all-radios section, and a
     * search that never appends action rows.
     */
    constructor(all: List<Radio>, onRadioClickListener: View.OnClickListener, ctx: Context)
        : this(ctx, all, onRadioClickListener, null, null, null, null, true)
}
