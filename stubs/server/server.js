// Stand-in for the app's backend, written from the app's code (see README.md beside this file).
// One process serves the app's four hosts on one port: the bot REST API (the app's CHAT_TOKEN),
// the general API (TOKEN), the coach API (COACH_TOKEN) and the socket.io chat. Their paths do
// not collide, and each user is found by any of their three tokens. Plain `http` serves REST;
// socket.io v4 (with Engine.IO 3 clients allowed) serves the chat. Listens on 127.0.0.1:PORT
// (default 8765); state is kept in memory and, if STATE_FILE is set, in that JSON file.
'use strict';

const fs = require('fs');
const http = require('http');
const path = require('path');
const { Server } = require('socket.io');
const store = require('./store');
const onboarding = require('./onboarding');
const tools = require('./tools');
const chat = require('./chat');

const { data } = store;
const PORT = Number(process.env.PORT || 8765);
const HOST = '127.0.0.1';

class HttpError extends Error {
  constructor(status, message) {
    super(message);
    this.status = status;
  }
}

const fill = (text, vars) => String(text).replace(/\{(\w+)\}/g, (m, k) => (k in vars ? String(vars[k]) : m));
const ok = (extra) => ({ status: 200, message: 'ok', ...extra });

// ---- status, feed and the other screens ----

function status(user) {
  const settings = JSON.parse(JSON.stringify(data.content.settings));
  settings.share.share_data = user.data_sharing_granted;
  settings.opt.clinicalProgramOptedOut = user.research_opted_out;
  return {
    next_screen_type: user.next_screen_type,
    openWysaChatByDefault: false,
    referral_customization: { settings },
    settings,
    share_data: user.data_sharing_granted,
    consent: !user.consent_revoked,
    clinicalProgramOptedOut: user.research_opted_out,
    subscription: false,
    premium_tools_unlocked: false,
    coach: false,
    show_toolpacks: true,
  };
}

function feed(user) {
  const f = data.content.feed;
  const elements = [];
  const startCard = (extra) => ({ action: 'start_chat', target_url: chat.START_URL, ...extra });
  elements.push({
    title: f.wellbeing_title,
    cards: [{ cardType: 'wellbeing_score', title: f.wellbeing_title, wellbeing_data: onboarding.wellbeing(user) }],
  });
  const left = chat.unfinished(user);
  if (left) {
    elements.push({
      title: f.reminder_title,
      cards: [startCard({ ...f.reminder_card, cardType: 'session_reminder', title: left.title, subtitle: left.subtitle, payload: { start: left.node } })],
    });
  }
  elements.push({
    title: f.chat_title,
    cards: [startCard({ ...f.chat_card, cardType: 'wysa_card', payload: { start: data.conversation.start } })],
  });
  const open = data.tools.tools.filter((t) => !tools.isLocked(user, t) && !(user.tools[t.id] || {}).completed);
  const toolCard = (t) => {
    const item = tools.toolItem(user, t);
    return { cardType: 'tool_card', category: f.tools_title, title: t.title, subtitle: t.subtitle, action: 'open_wysa_chat', target_url: item.target_url, payload: item.payload, questionId: t.entry, tools: [item] };
  };
  if (open.length) {
    elements.push({
      title: f.tools_title,
      cards: open.slice(0, f.tools_shown).map(toolCard),
      has_more_cards: open.length > f.tools_shown,
      more_cards: open.slice(f.tools_shown).map(toolCard),
    });
  }
  elements.push({
    title: f.packs_title,
    cards: [{ cardType: 'tool_pack', title: f.packs_title, action: 'open_tools', tool_packs: tools.packs().packs }],
  });
  // The other card types the feed renders: shortcuts, a pack slider (each pack with the slider's item action) and the
  // content cards of content.json.
  const packs = tools.packs().packs;
  elements.push({
    title: f.more.title,
    cards: f.more.cards.map((c) => (c.cardType === 'mini_slider' ? { ...c, elements: packs.map((p) => ({ ...p, ...c.item, uri: fill(c.item.uri, p) })) } : c)),
  });
  const nickname = user.nickname || 'friend';
  return {
    nickname: user.nickname,
    top_banner: { ...f.top_banner, message: fill(f.top_banner.message, { nickname }) },
    referral_banner: true,
    for_now: [],
    elements,
  };
}

// The stress shield shows the open stress tools and the shield's own items (media urls at base) while the
// latest assessment scores high, and the to-do list's item to a user with a coach (the coach API serves every
// signed-up user: the coach tab counts these to-dos). A tool's payload carries its target_url: the app posts
// the shield card there.
function shield(user, base) {
  const last = onboarding.lastAssessment(user);
  const high = !!(last && last.band === 'high');
  const atBase = (d) => (d.audio_url ? { ...d, audio_url: base + d.audio_url, animation_url: base + d.animation_url } : d);
  const items = data.tools.tools
    .filter((t) => t.elrevoId === 'stress' && !tools.isLocked(user, t))
    .map((t) => tools.toolItem(user, t))
    .map((i) => ({ ...i, action: 'open_wysa_chat', payload: { ...i.payload, target_url: i.target_url } }))
    .concat(data.content.shield.items.map((i) => ({ ...i, details: i.details.map(atBase) })));
  const shown = (high ? items : []).concat(user.coach_token ? [data.content.shield.todos] : []);
  return { show: shown.length > 0, header: data.content.shield.header, data: shown };
}

function snackbar(user) {
  const left = chat.unfinished(user);
  const s = data.content.snackbar;
  return left ? { icon_url: s.icon_url, title: s.title, subtitle: left.subtitle } : { icon_url: '', title: '', subtitle: '' };
}

function configScreen(query) {
  const type = query.get('type') || 'faq';
  if (type === 'sos') return data.screens.sos;
  return data.screens[type] && type !== '_comment' ? data.screens[type] : data.screens.faq;
}

// ---- notifications ----

function postPreferences(user, body) {
  const n = user.notifications;
  if (Array.isArray(body.notifications) && !body.category) {
    n.model = body;
    // The on/off of each category follows the settings screen.
    for (const group of body.notifications) {
      for (const item of group.items || []) {
        for (const cat of n.categories[item.type] || []) {
          for (const sub of cat.notifications) sub.status = !!item.status && !!body.status;
        }
      }
    }
    return;
  }
  const list = n.categories[body.category];
  if (!list) throw new HttpError(400, 'unknown category');
  for (const cat of list) {
    const i = cat.notifications.findIndex((s) => s.type === body.type);
    if (i >= 0) cat.notifications[i] = body;
  }
  for (const group of n.model.notifications) {
    for (const item of group.items) {
      if (item.type === body.category) item.status = list.some((c) => c.notifications.some((s) => s.status));
    }
  }
}

// Local reminders: the enabled reminders with their time, days and title.
function localNotifications(user) {
  const out = [];
  if (!user.notifications.model.status) return out;
  for (const list of Object.values(user.notifications.categories)) {
    for (const cat of list) {
      for (const s of cat.notifications) {
        if (!s.status) continue;
        const title = (s.notification_titles.find((t) => t.selected) || s.notification_titles[0] || {}).text || s.title;
        out.push({ type: s.type, category: s.category, title, body: s.description, time: s.time, days: s.days.filter((d) => d.selected).map((d) => d.text) });
      }
    }
  }
  return out;
}

// ---- coach: to-dos ----

function todos(user) {
  const t = data.content.todos;
  return {
    title: t.title,
    subtitle: t.subtitle,
    // The open section ends with the row the app types new items into (type add_item).
    details: {
      [t.open]: [...user.todos.filter((x) => !x.completed), { type: 'add_item', text: '', hintText: t.hint, payload: {}, completed: false }],
      [t.done]: user.todos.filter((x) => x.completed),
    },
  };
}

function findTodo(user, body) {
  const item = user.todos.find((x) => x.entryId === String(body.entryId));
  if (!item) throw new HttpError(404, 'no such to-do');
  return item;
}

function coachTab(user) {
  const vars = {
    open: user.todos.filter((x) => !x.completed).length,
    done: user.todos.filter((x) => x.completed).length,
    sessions: user.sessions.filter((s) => s.ended).length,
  };
  return {
    cards: data.content.coach_tab.map((c) => ({ ...c, title: fill(c.title, vars), subtitle: fill(c.subtitle, vars) })),
  };
}

// ---- reports and segments ----

function report(user, type) {
  const sessions = user.sessions.filter((s) => s.ended);
  const energy = user.checkins.filter((c) => c.kind === 'energy').map((c) => c.value);
  return {
    report_type: type,
    nickname: user.nickname,
    sessions: sessions.length,
    tools_completed: Object.values(user.tools).filter((t) => t.completed).length,
    average_energy: energy.length ? Math.round(energy.reduce((a, b) => a + b, 0) / energy.length) : null,
    assessments: user.assessments.map((a) => ({ type: a.type, score: a.score, band: a.band, date: a.at })),
    wellbeing: onboarding.wellbeing(user),
  };
}

function segments(user) {
  const last = onboarding.lastAssessment(user);
  return {
    onboarded: user.next_screen_type === onboarding.FEED,
    referrer: user.referrer,
    sessions: user.sessions.filter((s) => s.ended).length,
    tools_started: Object.keys(user.tools).length,
    tools_completed: Object.values(user.tools).filter((t) => t.completed).length,
    last_assessment_band: last ? last.band : '',
    data_sharing: user.data_sharing_granted,
    research_opted_out: user.research_opted_out,
    app_events: user.events.length,
    screen_events: user.event_log.length,
    screen_event_values: user.event_log.map((e) => e.value),
  };
}

// ---- routes ----

function signup(ctx) {
  const b = ctx.body || {};
  const user = store.createUser({
    nickname: String(b.nickname || b.nick_name || b.name || '').trim(),
    referrer: b.referrer || '',
    signup: b,
  });
  user.timezone_offset = Number(b.timezone_offset) || ctx.offset;
  user.next_screen_type = onboarding.nextScreen(user);
  return {
    id: user.id,
    token: user.token,
    chat_token: user.chat_token,
    coach_token: user.coach_token,
    bot_host: ctx.base,
    next_screen_type: user.next_screen_type,
    onboardingScreens: data.onboarding.flow.map((s) => onboarding.screen(user, s.screen)),
    show_toolpacks: true,
    new_conversion_design: false,
  };
}

function screenOr404(user, type) {
  const s = onboarding.screen(user, type);
  if (!s) throw new HttpError(404, `no screen ${type}`);
  return s;
}

function postOnboarding(ctx) {
  const type = ctx.query.get('type') || (ctx.body && ctx.body.type);
  if (!type) throw new HttpError(400, 'type is missing');
  if (!onboarding.screenDef(type)) throw new HttpError(404, `no screen ${type}`);
  return { next_screen_type: onboarding.answer(ctx.user, type, ctx.body || {}) };
}

// A type-less request (the chat's pushed update_data open_dass) gets the conversation's open_dass check-in.
function assessmentType(ctx) {
  const type = ctx.query.get('type') || data.conversation.open_dass_assessment;
  if (!data.assessments[type]) throw new HttpError(404, `no assessment ${type}`);
  return type;
}

function postAssessment(ctx) {
  const type = assessmentType(ctx);
  const user = ctx.user;
  const flowStep = data.onboarding.flow.find((s) => (onboarding.screenDef(s.screen) || {}).assessment === type);
  // It answers its onboarding screen only for a user who is still onboarding; after that it is only stored.
  if (flowStep && !user.answers[flowStep.screen] && user.next_screen_type !== onboarding.FEED) {
    const next = onboarding.answer(user, flowStep.screen, { assessment_type: type, assessment_data: (ctx.body || {}).data || [] });
    return { next_screen_type: next, options: [] };
  }
  onboarding.storeAssessment(user, type, (ctx.body || {}).data);
  return { next_screen_type: onboarding.FEED, options: [] };
}

function share(ctx) {
  const b = ctx.body || {};
  const entry = { id: store.newId(), text: b.text || '', title: b.title || '', type: b.type || '', background: b.background || null, ts: new Date().toISOString() };
  ctx.user.shared.push(entry);
  return { share_intent: [entry.title, entry.text].filter(Boolean).join('\n'), raw_link: `${ctx.base}/shared/${entry.id}.png` };
}

// The shared card as an image: a PNG filled with the card's background colour.
function sharedImage(entry) {
  const bg = entry.background || {};
  const hex = /^#?([0-9a-f]{6})$/i.exec(String(bg.solid || (bg.gradient && bg.gradient.colors && bg.gradient.colors[0]) || '#FFFFFF'));
  const rgb = Buffer.from(hex ? hex[1] : 'FFFFFF', 'hex');
  const size = 64;
  const row = Buffer.concat([Buffer.from([0]), Buffer.concat(Array(size).fill(rgb))]);
  const crc = (buf) => {
    let c = ~0;
    for (const b of buf) {
      c ^= b;
      for (let k = 0; k < 8; k++) c = (c >>> 1) ^ (0xEDB88320 & -(c & 1));
    }
    return ~c >>> 0;
  };
  const chunk = (type, body) => {
    const head = Buffer.alloc(4);
    head.writeUInt32BE(body.length);
    const tail = Buffer.alloc(4);
    tail.writeUInt32BE(crc(Buffer.concat([Buffer.from(type), body])));
    return Buffer.concat([head, Buffer.from(type), body, tail]);
  };
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0);
  ihdr.writeUInt32BE(size, 4);
  ihdr.set([8, 2, 0, 0, 0], 8);
  const idat = require('zlib').deflateSync(Buffer.concat(Array(size).fill(row)));
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr), chunk('IDAT', idat), chunk('IEND', Buffer.alloc(0))]);
}

function sharedPage(ctx) {
  const png = ctx.rest.endsWith('.png');
  const entry = store.sharedById(png ? ctx.rest.slice(0, -4) : ctx.rest);
  if (!entry) throw new HttpError(404, 'not found');
  if (png) return sharedImage(entry);
  return { title: entry.title, text: entry.text, type: entry.type, date: entry.ts };
}

function events(ctx) {
  if (!Array.isArray(ctx.body)) throw new HttpError(400, 'a list of events is expected');
  // A batch with a bad event is refused whole: nothing of it is stored.
  if (ctx.body.some((e) => !e || !e.event_id)) throw new HttpError(400, 'event_id is missing');
  const have = new Set(ctx.user.events.map((e) => e.event_id));
  for (const e of ctx.body) {
    if (!have.has(e.event_id)) ctx.user.events.push(e);
    have.add(e.event_id);
  }
  return ctx.body.map((e) => e.event_id);
}

function addTodo(ctx) {
  const b = ctx.body || {};
  if (!b.text) throw new HttpError(400, 'text is missing');
  const item = { entryId: store.newId(), type: b.type || 'todo', text: String(b.text), hintText: b.hintText || '', payload: b.payload || {}, completed: false };
  ctx.user.todos.push(item);
  return item;
}

const routes = {
  'POST /sdk/v4/user/signup': { pub: true, fn: signup },
  'GET /sdk/public/config/screens': { pub: true, fn: (c) => configScreen(c.query) },
  'GET /sdk/onboarding/branding': { pub: true, fn: (c) => data.content.branding[c.query.get('referrer')] || data.content.branding.default },
  'GET /shared/*': { pub: true, fn: sharedPage },

  'GET /sdk/status': { fn: (c) => status(c.user) },
  'GET /sdk/v3/onboarding/screen/*': { fn: (c) => screenOr404(c.user, c.rest) },
  'GET /v3/onboarding/screen/lifechallenges_selection_screen': { fn: (c) => screenOr404(c.user, 'lifechallenges_selection_screen') },
  'POST /onboarding/response': { fn: postOnboarding },
  'POST /sdk/subscription/referral': { fn: () => { throw new HttpError(403, 'This code cannot be redeemed.'); } },
  'POST /user/config': { fn: (c) => { c.user.remote_config = c.body || {}; return ok(); } },
  'POST /sdk/v2/notification/acknowledge': { fn: (c) => { c.user.notification_acks.push({ ...c.body, at: new Date().toISOString() }); return ok(); } },

  'GET /sdk/v4/feed': { fn: (c) => feed(c.user) },
  'GET /v2/stressshield': { fn: (c) => shield(c.user, c.base) },
  'GET /snackbar': { fn: (c) => snackbar(c.user) },
  'GET /sdk/config/screens': { fn: (c) => configScreen(c.query) },
  'POST /log/event': { fn: (c) => { c.user.event_log.push({ ...c.body, at: new Date().toISOString() }); return ok(); } },

  'GET /user/preferences': {
    fn: (c) => {
      const type = c.query.get('type');
      if (!type) return c.user.notifications.model;
      const list = c.user.notifications.categories[type];
      if (!list) throw new HttpError(404, `no category ${type}`);
      return list;
    },
  },
  'POST /user/preferences': { fn: (c) => { postPreferences(c.user, c.body || {}); return ok(); } },
  'GET /notification/schedule/local': { fn: (c) => localNotifications(c.user) },

  'GET /interactive/video': {
    fn: (c) => {
      const v = data.content.videos[c.query.get('type')];
      if (!v) throw new HttpError(404, 'no such video');
      return { ...v, videoUrl: c.base + v.videoUrl, subtitleUrl: v.subtitleUrl ? c.base + v.subtitleUrl : '' };
    },
  },
  'GET /content/science': { fn: (c) => { const s = data.content.science; const q = c.query.get('question'); return { url: '', ...(s[q] || s.default) }; } },
  'GET /summary/*': { fn: (c) => report(c.user, c.rest) },
  'GET /assessment': { fn: (c) => onboarding.assessmentRoot(c.user, assessmentType(c)) },
  'POST /assessment': { fn: postAssessment },
  'POST /response/audio/complete': { fn: (c) => { c.user.audio_completed.push({ questionId: (c.body || {}).questionId, at: new Date().toISOString() }); return ok(); } },

  'GET /sdk/toolpacks': { fn: () => tools.packs() },
  'GET /toolpacks': { fn: () => tools.packs() },
  'GET /toolpacks/information': { fn: (c) => tools.toolModel(c.user, c.query.get('elrevoId'), c.base) || (() => { throw new HttpError(404, 'no such pack'); })() },
  'GET /elrevo/unlock': { fn: (c) => tools.toolModel(c.user, c.query.get('elrevoId'), c.base) || (() => { throw new HttpError(404, 'no such pack'); })() },
  'POST /v3/tasks/start': {
    fn: (c) => {
      if (!tools.startTool(c.user, (c.body || {}).tool_id)) throw new HttpError(404, 'no such tool');
      return ok();
    },
  },

  'GET /sdk/journey/screen/all': { fn: (c) => chat.journey(c.user) },
  'POST /sdk/journey/summary/page': { fn: (c) => chat.journeyPage(c.user, c.body) },
  'POST /sdk/journey/session/data': {
    fn: (c) => {
      const t = chat.transcript(c.user, String((c.body || {}).sessionId));
      if (!t) throw new HttpError(404, 'no such session');
      return t;
    },
  },
  'POST /session/delete': {
    fn: (c) => {
      if (!chat.deleteSession(c.user, String((c.body || {}).sessionId))) throw new HttpError(404, 'no such session');
      return ok();
    },
  },
  'GET /sdk/journey/list': { fn: (c) => chat.listModel(c.user, c.query.get('listId')) },
  'GET /user/list': { fn: (c) => chat.listModel(c.user, c.query.get('type')) },
  'POST /sdk/journey/list/share': { fn: share },

  'GET /sdk/coach-tab': { fn: (c) => coachTab(c.user) },
  'POST /consent/toggle': { fn: (c) => { c.user.data_sharing_granted = !c.user.data_sharing_granted; return { granted: c.user.data_sharing_granted }; } },
  'POST /research/opt-out': { fn: (c) => { c.user.research_opted_out = !!(c.body || {}).clinicalProgramOptedOut; return ok(); } },
  'GET /consent/opt-out': { fn: (c) => { c.user.consent_revoked = true; c.user.data_sharing_granted = false; return ok(); } },
  'GET /user/segments': { fn: (c) => segments(c.user) },
  'POST /sdk/app/events': { fn: events },

  'GET /sdk/clear-data': { fn: (c) => { store.deleteUser(c.user); return { status: 200, message: 'deleted', logged_out: true }; } },
  'PUT /push-token': { fn: (c) => { c.user.fcm_token = String((c.body || {}).device_token || ''); return ok(); } },
  'POST /sdk/activitydata': {
    fn: (c) => {
      if (!Array.isArray(c.body)) throw new HttpError(400, 'a list is expected');
      onboarding.storeFit(c.user, c.body);
      return onboarding.wellbeing(c.user);
    },
  },

  'GET /api/user/session/summaries': {
    fn: (c) => c.user.sessions.filter((s) => s.ended).map((s) => {
      const item = chat.sessionItem(s);
      return { ...item, text: item.body, type: 'session_summary' };
    }),
  },
  'GET /api/user/todos': { fn: (c) => todos(c.user) },
  'POST /api/user/todos': { fn: addTodo },
  'POST /api/user/todos/remove': { fn: (c) => { const item = findTodo(c.user, c.body || {}); c.user.todos = c.user.todos.filter((x) => x !== item); return null; } },
  'POST /api/user/todos/toggle/completed': {
    fn: (c) => {
      const item = findTodo(c.user, c.body || {});
      const v = (c.body || {}).completed;
      item.completed = v == null ? !item.completed : String(v) === 'true';
      return null;
    },
  },
};

function route(method, pathname) {
  const exact = routes[`${method} ${pathname}`];
  if (exact) return { r: exact, rest: '' };
  for (const [key, r] of Object.entries(routes)) {
    const [m, p] = key.split(' ');
    if (m === method && p.endsWith('/*') && pathname.startsWith(p.slice(0, -1))) {
      return { r, rest: decodeURIComponent(pathname.slice(p.length - 1)) };
    }
  }
  return null;
}

function bearer(headers) {
  const m = /^Bearer\s+(.+)$/i.exec(headers.authorization || '');
  return m ? m[1].trim() : '';
}

function send(res, status, body) {
  if (Buffer.isBuffer(body)) {
    res.writeHead(status, { 'Content-Type': 'image/png', 'Cache-Control': 'no-store' });
    res.end(body);
    return;
  }
  const text = body === null || body === undefined ? '' : JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Cache-Control': 'no-store' });
  res.end(text);
}

// Media for the players (audio, subtitles): the app's own sounds and the files in data/media, served as they are.
const MEDIA_DIRS = [path.join(__dirname, 'data', 'media'), path.join(__dirname, '..', '..', 'src', 'main', 'res', 'raw')];
const MEDIA_TYPES = { '.wav': 'audio/wav', '.mp3': 'audio/mpeg', '.srt': 'application/x-subrip', '.html': 'text/html; charset=utf-8', '.json': 'application/json' };

function serveMedia(res, name) {
  const file = MEDIA_DIRS.map((d) => path.join(d, path.basename(name))).find((f) => fs.existsSync(f));
  if (!file) return send(res, 404, { status: 404, message: 'no such file' });
  const body = fs.readFileSync(file);
  res.writeHead(200, { 'Content-Type': MEDIA_TYPES[path.extname(file)] || 'application/octet-stream', 'Content-Length': body.length });
  return res.end(body);
}

function handle(req, res) {
  const url = new URL(req.url, `http://${req.headers.host || `${HOST}:${PORT}`}`);
  if (req.method === 'GET' && url.pathname.startsWith('/media/')) return serveMedia(res, decodeURIComponent(url.pathname.slice(7)));
  const found = route(req.method, url.pathname);
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    try {
      if (!found) throw new HttpError(404, `no endpoint ${req.method} ${url.pathname}`);
      const raw = Buffer.concat(chunks).toString('utf8');
      let body = null;
      if (raw.trim()) {
        try {
          body = JSON.parse(raw);
        } catch (e) {
          throw new HttpError(400, 'the body is not JSON');
        }
      }
      const offset = Number(req.headers['timezone-offset']);
      const ctx = { body, query: url.searchParams, rest: found.rest, base: `http://${url.host}`, offset: Number.isFinite(offset) ? offset : 0 };
      if (!found.r.pub) {
        ctx.user = store.userByToken(bearer(req.headers));
        if (!ctx.user) throw new HttpError(401, 'not signed in');
        if (Number.isFinite(offset)) ctx.user.timezone_offset = offset;
      }
      const out = found.r.fn(ctx);
      store.save();
      send(res, 200, out);
    } catch (e) {
      if (!(e instanceof HttpError)) console.error(e);
      const code = e instanceof HttpError ? e.status : 500;
      send(res, code, { status: code, message: e instanceof HttpError ? e.message : 'internal error' });
    }
  });
}

// ---- socket.io ----

const server = http.createServer(handle);
const io = new Server(server, { allowEIO3: true, serveClient: false, cors: { origin: false } });

io.use((socket, next) => {
  const user = store.userByToken(bearer(socket.handshake.headers));
  if (!user) return next(new Error('not signed in'));
  socket.data.userId = user.id;
  return next();
});

io.on('connection', (socket) => {
  const current = () => store.userByToken(bearer(socket.handshake.headers));
  const sendAll = (events) => events.forEach(([name, payload]) => socket.emit(name, payload));
  const guard = (fn) => (payload, ack) => {
    const reply = typeof ack === 'function' ? ack : () => {};
    const user = current();
    if (!user) {
      reply({ statusCode: 401, message: 'not signed in' });
      return;
    }
    try {
      fn(user, typeof payload === 'string' ? JSON.parse(payload) : payload || {}, reply);
      store.save();
    } catch (e) {
      console.error(e);
      reply({ statusCode: 500, message: 'internal error' });
    }
  };

  socket.on('get', guard((user, payload, reply) => {
    const events = chat.handleGet(user, payload);
    reply({ statusCode: 200 });
    sendAll(events);
  }));

  socket.on('post', guard((user, payload, reply) => {
    const { ack, events } = chat.handlePost(user, payload);
    reply(ack);
    sendAll(events);
  }));

  socket.on('disconnect', () => {
    const user = current();
    if (user) {
      chat.disconnect(user);
      store.save();
    }
  });
});

server.listen(PORT, HOST, () => {
  console.log(`backend stand-in listening on http://${HOST}:${PORT}`);
});
