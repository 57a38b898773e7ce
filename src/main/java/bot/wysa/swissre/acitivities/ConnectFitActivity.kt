package bot.wysa.swissre.acitivities
